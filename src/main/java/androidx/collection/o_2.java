package androidx.collection;

/**
 * A renamed int set of the collection library, kept as a {@link MutableIntSet} of the given
 * capacity.
 */
public class o_2 {

    protected final MutableIntSet set;

    public o_2(int initialCapacity) {
        set = new MutableIntSet(initialCapacity);
    }
}
