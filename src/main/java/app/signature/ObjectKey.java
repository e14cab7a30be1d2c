package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Key} that wraps an object, feeds its {@link Object#toString} into the digest
 * and uses its {@link Object#equals} to verify equality.
 */
public final class ObjectKey implements Key {

    private final Object object;

    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Digest bytes come from toString, while equality and hash come from the object itself.
        // Two equal objects that print differently would give one key two digests.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
