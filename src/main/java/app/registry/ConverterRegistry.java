/*
 * Groups ResourceDecoder converters into named buckets and answers which converters, or which
 * output classes, can turn a given input class into a requested output class. Lookups walk the
 * buckets in the order held by bucketKeys, and each bucket in insertion order, so setKeyOrder
 * decides which results come first. All public methods lock on the registry instance.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {
    private final List<String> bucketKeys = new ArrayList<>();
    private final Map<String, List<Entry<?, ?>>> bucketsByKey = new HashMap<>();

    /**
     * Adds an unseen key to the end of the order and creates its bucket on first use; the two
     * checks are separate because setKeyOrder can list a key that has no bucket yet.
     */
    private synchronized List<Entry<?, ?>> getOrCreateBucket(String bucketKey) {
        if (!bucketKeys.contains(bucketKey)) {
            bucketKeys.add(bucketKey);
        }
        List<Entry<?, ?>> bucket = bucketsByKey.get(bucketKey);
        if (bucket == null) {
            bucket = new ArrayList<>();
            bucketsByKey.put(bucketKey, bucket);
        }
        return bucket;
    }


    public synchronized <T, R> void append(String bucketKey,
            ResourceDecoder<T, R> factory, Class<T> dataClass, Class<R> fromClass) {
        List<Entry<?, ?>> bucket = getOrCreateBucket(bucketKey);
        // append's dataClass becomes the entry's input type, and its fromClass argument becomes
        // the output type the decoder produces.
        bucket.add(new Entry<>(dataClass, fromClass, factory));
    }

    /**
     * Example: an InputStream-to-Bitmap entry matches (FileInputStream.class, Object.class) but
     * not (Object.class, Bitmap.class); when nothing matches, the returned list is empty, not
     * null.
     */
    public synchronized <T, R> List<ResourceDecoder<T, R>> getConverters(
            Class<T> modelClass, Class<R> transcodeClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String bucketKey : bucketKeys) {
            List<Entry<?, ?>> bucket = bucketsByKey.get(bucketKey);
            // A key placed by setKeyOrder but never appended to has no bucket, so it is skipped.
            if (bucket == null) {
                continue;
            }
            for (Entry<?, ?> entry : bucket) {
                if (entry.matches(modelClass, transcodeClass)) {
                    @SuppressWarnings("unchecked") // guaranteed by entry.matches
                    ResourceDecoder<T, R> factory = (ResourceDecoder<T, R>) entry.converter;
                    result.add(factory);
                }
            }
        }

        return result;
    }

    /**
     * Walks the buckets like getConverters but collects each matching output class once, in
     * first-seen order; two decoders producing Bitmap yield a single Bitmap entry.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getRegisteredClasses(
            Class<T> modelClass, Class<R> transcodeClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String bucketKey : bucketKeys) {
            List<Entry<?, ?>> bucket = bucketsByKey.get(bucketKey);
            if (bucket == null) {
                continue;
            }
            for (Entry<?, ?> entry : bucket) {
                if (entry.matches(modelClass, transcodeClass)) {
                    if (!result.contains((Class<R>) entry.toClass)) {
                        result.add((Class<R>) entry.toClass);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Listed keys go first, then old unlisted keys in their previous order, so [a, b, c] with keys
     * [c, x] becomes [c, x, a, b]. A key repeated in keys is added twice, so its bucket is scanned
     * twice per lookup.
     */
    public synchronized void setKeyOrder(List<String> keys) {
        List<String> oldKeys = new ArrayList<>(bucketKeys);
        bucketKeys.clear();
        for (String key : keys) {
            bucketKeys.add(key);
        }
        for (String key : oldKeys) {
            if (!keys.contains(key)) {
                bucketKeys.add(key);
            }
        }
    }

    private static class Entry<T, R> {
        private final Class<T> fromClass;
        final Class<R> toClass;
        final ResourceDecoder<T, R> converter;

        public Entry(Class<T> fromClass, Class<R> toClass,
                ResourceDecoder<T, R> converter) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.converter = converter;
        }

        public boolean matches(Class<?> fromClass,
                Class<?> toClass) {
            if (this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass)) {
                return true;
            } else {
                return false;
            }
        }
    }
}
