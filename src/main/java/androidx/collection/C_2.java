package androidx.collection;

/**
 * The renamed {@link SparseArrayCompat}: {@code p} puts, {@code i} gets.
 */
public class C_2<E> extends SparseArrayCompat<E> {

    public C_2(int initialCapacity) {
        super(initialCapacity);
    }

    public void p(int key, E value) {
        put(key, value);
    }

    public E i(int key) {
        return get(key);
    }
}
