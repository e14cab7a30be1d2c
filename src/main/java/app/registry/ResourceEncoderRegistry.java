/*
 * Maps data classes to Encoder instances. find scans the entries in registration order under the
 * registry lock and returns the first encoder whose type is the requested class or one of its
 * supertypes.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResourceEncoderRegistry {
    private final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(
            Class<T> type, Encoder<T> encoder) {
        entries.add(new Entry<>(type, encoder));
    }

    @SuppressWarnings("unchecked")
    public <T> Encoder<T> find(Class<T> type) {
        synchronized (this) {
            Iterator<Entry<?>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Entry<?> entry = iterator.next();
                // Registration order settles overlaps: an encoder for Object registered before one
                // for String is also returned for String.
                if (entry.handles(type)) {
                    return (Encoder<T>) entry.encoder;
                }
            }
        }

        // Reached when no entry handles the type, which includes the case where nothing has been
        // registered.
        return null;
    }

    private static final class Entry<T> {
        private final Class<T> entryType;
        final Encoder<T> encoder;

        Entry(Class<T> entryType, Encoder<T> encoder) {
            this.entryType = entryType;
            this.encoder = encoder;
        }

        boolean handles(Class<?> dataClass) {
            return entryType.isAssignableFrom(dataClass);
        }
    }
}
