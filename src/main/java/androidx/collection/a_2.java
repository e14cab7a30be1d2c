package androidx.collection;

/**
 * The renamed {@link ArrayMap}.
 */
public class a_2<K, V> extends ArrayMap<K, V> {

    public a_2() {
        super();
    }
}
