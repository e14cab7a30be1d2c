package app.bridge;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;

/**
 * Session access to storage, settings, location and a key-value store.
 */
public interface StorageSession {

    void close();

    void updateRange(long mtime, long ctime);

    Observable<Long> observeCount();

    void setCoordinates(long latitude, long longitude, long acc);

    boolean isReady();

    boolean isEnabled();

    /**
     * Returns a completable rather than the document itself.
     */
    Completable getDocument(String path);

    void reset();

    void select(String id);

    KeyValueStore2 getStore();

    String getName();

    void refresh();

    Object load(String fileId);

    ConfigSource getSettings();
}
