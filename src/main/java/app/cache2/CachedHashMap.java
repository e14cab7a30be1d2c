/*
 * Keeps an ArrayMap's hash code in a field so repeated hashCode calls skip recomputing it. Every
 * overridden mutator zeroes the field before delegating, and hashCode treats zero as "not cached"
 * and recomputes on the next call.
 */
package app.cache2;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/** ArrayMap that caches its hash code until the map is modified. */
public final class CachedHashMap<K, V> extends ArrayMap<K, V> {
    private int cachedHash;

    @Override // androidx.collection.SimpleArrayMap
    public void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override // androidx.collection.SimpleArrayMap
    public int hashCode() {
        // Zero doubles as the unset marker, so a map whose real hash is 0 is recomputed on every
        // call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override // androidx.collection.SimpleArrayMap
    public V put(K k, V v) {
        this.cachedHash = 0;
        return super.put(k, v);
    }

    @Override // androidx.collection.SimpleArrayMap
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        this.cachedHash = 0;
        super.putAll(map);
    }

    @Override // androidx.collection.SimpleArrayMap
    public V removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override // androidx.collection.SimpleArrayMap
    public V setValueAt(int index, V value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }
}
