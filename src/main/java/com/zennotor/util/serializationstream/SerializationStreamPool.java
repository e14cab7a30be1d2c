/*
 * Hands out reusable growing serialization streams from a shared list, guarded by one sync object
 * so get and recycle can be called from different threads. get takes the first free stream and
 * allocates a default one when the list is empty; recycle resets a stream and appends it for
 * reuse.
 */
package com.zennotor.util.serializationstream;

import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.logging.TraceLog;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class SerializationStreamPool {
    /**
     * Counts streams this pool has allocated itself and never goes down, so the trace output shows
     * how many were created rather than how many are free.
     */
    private int poolSize = 0;
    private SyncObject poolSyncObject = new SyncObject("poolSyncObject");
    private List<SerializationStream> pool = new LinkedList<>();
    private final String name;

    public SerializationStreamPool(String name) {
        super();
        this.name = name;
    }

    public SerializationStream get() {
        CriticalSection cs = new CriticalSection(poolSyncObject);
        try {
            if (!cs.lock()) {
                // Interrupted while waiting: hand out a new stream without touching the shared
                // list, since no caller checks for null. recycle() adds it to the pool later.
                return SerializationStream.allocateDefault(this.name + "#unpooled");
            }

            if (pool.isEmpty()) {

                // Pre-increment makes the first pooled stream's name end in "#1".
                Timber.d("[%s] Resizing pool to %s elements", name, ++poolSize);

                SerializationStream newStream = SerializationStream.allocateDefault(this.name + "#" + poolSize);
                pool.add(newStream);

                TraceLog.trace("[Channel %s] Added buffer %s to the pool", this.name, newStream.hashCode());
            }
            // A freshly allocated stream is added and then removed here, so new and reused streams
            // leave through the same path.
            SerializationStream stream = pool.remove(0);

            TraceLog.trace("[%s] Acquired buffer %s from pool. Current size: %s. %s", this.name, stream.hashCode(), poolSize, stream.toString());
            return stream;
        } catch (Exception ex) {
            TraceLog.trace(6, ex, "SerializationStream getting error", new Object[0]);
            return null;
        } finally {
            cs.unlock();
        }
    }

    public void recycle(SerializationStream stream) {
        CriticalSection cs = new CriticalSection(poolSyncObject);
        try {
            if (!cs.lock()) {
                return;
            }
            // Resets positions but keeps the buffer and any capacity it has grown to, so the next
            // user starts empty without reallocating.
            stream.clear();
            pool.add(stream);
            TraceLog.trace("[%s] Recycled buffer %s to the pool. Current size: %s. %s", this.name, stream.hashCode(), poolSize, stream.toString());
        } catch (Exception ex) {
            Timber.e(ex, "SerializationStreamPool recycle error");
        } finally {
            cs.unlock();
        }
    }
}
