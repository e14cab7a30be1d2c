/*
 * Maps data classes to ResourceEncoder instances in registration order. get returns the encoder of
 * the first entry whose type is the requested class or one of its supertypes, or null when none
 * matches. Both methods lock on the registry, so a lookup never sees a half-finished add.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    private final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <Z> void add(Class<Z> type, ResourceEncoder<Z> encoder) {
        entries.add(new Entry<Z>(type, encoder));
    }

    @SuppressWarnings("unchecked")
    public <Z> ResourceEncoder<Z> get(Class<Z> type) {
        synchronized (this){

        int size = entries.size();
        // The earliest registration wins: after add(Object.class, a) and then add(Bitmap.class,
        // b), get(Bitmap.class) returns a.
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);
            if (entry.handles(type)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }

        return null;
        }
    }

    private static final class Entry<T> {
        private final Class<T> entryType;
        final ResourceEncoder<T> encoder;

        Entry(Class<T> entryType, ResourceEncoder<T> encoder) {
            this.entryType = entryType;
            this.encoder = encoder;
        }

        boolean handles(Class<?> dataClass) {
            return entryType.isAssignableFrom(dataClass);
        }
    }
}
