package app.cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    com.bumptech.glide.util.Preconditions.checkNotNull(object);
    this.object = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The disk key depends only on toString() encoded in Key.CHARSET, whereas equals and
    // hashCode use the object itself.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
      return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
  }

  @Override
  public int hashCode() {
      return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
        "object=" + object +
        '}';
  }
}
