/*
 * Caches LoadPath objects keyed by the data, resource and transcode classes. A null passed to put
 * is stored as a shared empty path, so a null from get means nothing has been cached yet, while
 * isEmptyPath on a result means it was cached as having no path. Lookups borrow one spare key
 * instead of allocating one, whereas put always stores a fresh key; the map is guarded by
 * synchronizing on it.
 */
package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    private static final LoadPath<?, ?, ?> emptyPath =
            new LoadPath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                            Collections.emptyList(), new UnitTranscoder<>(), null)),
                    null);
    private final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new androidx.collection.ArrayMap<>();
    // Spare key handed back after each lookup so get() can reuse it instead of allocating one.
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    private MultiClassKey obtainKey(
            Class<?> dataClass, Class<?> resourceClass,
            Class<?> transcodeClass) {
        // getAndSet(null) takes the spare key exclusively, so two threads never mutate the same
        // key; a thread that finds the slot empty builds its own.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        LoadPath<Data, TResource, Transcode> result;
        synchronized (cache) {
            result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
        }
        // The key is handed back only after the map lookup finishes, and put never stores it, so
        // later reuse cannot change any map entry.
        reusableKey.set(key);
        return result;
    }

    public boolean isEmptyPath(LoadPath<?, ?, ?> path) {
        return emptyPath.equals(path);
    }

    /**
     * @param path The path to cache, or {@code null} to store the empty path for the given arguments.
     */
    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            // A new key is needed here because the map keeps a reference to it; storing the
            // reusable key would let a later lookup rewrite this entry's key.
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path != null ? path : emptyPath);
        }
    }
}
