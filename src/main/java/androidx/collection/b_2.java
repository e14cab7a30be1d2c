package androidx.collection;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * The renamed {@link ArraySet} (which is final, so this set forwards to one).
 */
public class b_2<E> extends AbstractSet<E> {

    private final ArraySet<E> set = new ArraySet<>();

    @Override
    public boolean add(E element) {
        return set.add(element);
    }

    @Override
    public void clear() {
        set.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
