/*
 * Size-bounded cache with least-recently-used eviction. Entries live in an access-ordered
 * LinkedHashMap with each item's size stored beside it, and size holds their sum. Every put ends
 * by evicting from the least recently used end until the sum is within maxSize. Subclasses set
 * item weight through sizeOf and hear about evicted or replaced values through entryRemoved.
 */
package app.cache2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {
    private final long initialMaxSize;
    private long maxSize;
    private long size;

    /**
     * The third argument, true, orders entries by access, so get moves an entry to the end and the
     * head is always the eldest.
     */
    private final Map<T, Entry2<Y>> map = new LinkedHashMap(100, 0.75f, true);

    static final class Entry2<Y> {
        final int sizeOf;
        final Y value;

        Entry2(Y y, int sizeOf) {
            this.value = y;
            this.sizeOf = sizeOf;
        }
    }

    public LruCache2(long size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    private void trimToMaxSize() {
        trimToSize(this.maxSize);
    }

    public void evictAll() {
        trimToSize(0);
    }

    public synchronized Y get(T key) {
        Entry2<Y> entry = this.map.get(key);
        if (entry != null) {
            return entry.value;
        }
        return null;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    protected int sizeOf(Y y) {
        return 1;
    }

    protected void entryRemoved(T key, Y oldValue) {
    }

    public synchronized Y put(T key, Y value) {
        long itemSize = (long) sizeOf(value);
        // Items at least as large as the whole cache are rejected right away.
        if (itemSize >= this.maxSize) {
            // A rejected value is reported through entryRemoved, and any entry already stored
            // under the key stays.
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            this.size += itemSize;
        }
        Entry2<Y> old = this.map.put(key, value == null ? null : new Entry2<>(value, (int) itemSize));
        if (old != null) {
            this.size -= (long) old.sizeOf;
            // old.value is never null because entries are only built for non-null values; an equal
            // value replaced in place is not reported.
            if (!old.value.equals(value)) {
                entryRemoved(key, old.value);
            }
        }
        trimToMaxSize();
        return old != null ? old.value : null;
    }

    public Y remove(T key) {
        Entry2<Y> previous;
        synchronized (this) {
            // Unlike eviction, removal does not call entryRemoved.
            previous = this.map.remove(key);
            if (previous != null) {
                this.size -= (long) previous.sizeOf;
            }
        }
        return previous != null ? previous.value : null;
    }

    protected synchronized void trimToSize(long size) {
        // Access-ordered map: the first entry is the least recently used one.
        while (this.size > size) {
            // Example: with maxSize 3 and each item size 1, put a, b and c, then get a; putting d
            // raises size to 4 and this loop removes b.
            Iterator<Map.Entry<T, Entry2<Y>>> iter = this.map.entrySet().iterator();
            Map.Entry<T, Entry2<Y>> toRemove = iter.next();
            Entry2<Y> value = toRemove.getValue();
            this.size -= (long) value.sizeOf;
            T key = toRemove.getKey();
            iter.remove();
            entryRemoved(key, value.value);
        }
    }
}
