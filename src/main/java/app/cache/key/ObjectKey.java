package app.cache.key;

import java.security.MessageDigest;

import cache.CacheKey;

public final class ObjectKey implements CacheKey {
  public final Object object;

  public ObjectKey(Object object) {
    com.bumptech.glide.c_2.i(object);
    this.object = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The disk key depends only on toString() encoded in CacheKey.CHARSET, whereas equals and
    // hashCode use the object itself.
    messageDigest.update(object.toString().getBytes(CacheKey.CHARSET));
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
