/*
 * Pairs a Glide key with an int so that keys with the same base key but different indexes stay
 * distinct in the disk digest, in equals and in hashCode.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class IndexedKey implements Key {
  public final int value;
  public final Key key;

  public IndexedKey(int value, Key key) {
    this.value = value;
    this.key = key;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The base key is hashed first, then the int as four big-endian bytes (ByteBuffer's default
    // order); for example, value 1 appends 00 00 00 01.
    key.updateDiskCacheKey(messageDigest);
    messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(value).array());
  }

  @Override
  public boolean equals(Object o) {
      return o instanceof IndexedKey &&
        value == ((IndexedKey) o).value
        && key.equals(((IndexedKey) o).key);
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, value);
  }
}
