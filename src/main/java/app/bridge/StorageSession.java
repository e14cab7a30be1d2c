package app.bridge;

import reactive.Observable2;
import reactive.ReactiveCompletable;

/**
 * Session access to storage, settings, location and a key-value store.
 */
public interface StorageSession {

    void close();

    void updateRange(long mtime, long ctime);

    Observable2<Long> observeCount();

    void setCoordinates(long latitude, long longitude, long acc);

    boolean isReady();

    boolean isEnabled();

    /**
     * Returns a completable rather than the document itself.
     */
    ReactiveCompletable getDocument(String path);

    void reset();

    void select(String id);

    KeyValueStore2 getStore();

    String getName();

    void refresh();

    Object load(String fileId);

    ConfigSource getSettings();
}
