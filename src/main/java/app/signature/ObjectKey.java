package app.signature;

import java.security.MessageDigest;

import app.cache2.j_2;

/**
 * A {@link V1.b_2} that wraps an object, feeds its {@link Object#toString} into the digest
 * and uses its {@link Object#equals} to verify equality.
 */
public final class ObjectKey implements V1.b_2 {

    private final Object object;

    public ObjectKey(Object object) {
        this.object = j_2.d(object);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Digest bytes come from toString, while equality and hash come from the object itself.
        // Two equal objects that print differently would give one key two digests.
        messageDigest.update(object.toString().getBytes(V1.b_2.a));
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
