/*
 * A shared Glide key that adds nothing to the disk-cache digest, so it carries no signature of its
 * own.
 */
package app.cache.key;

import java.security.MessageDigest;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
  }

  @NonNull
  @Override
  public String toString() {
    return "EmptySignature";
  }
}
