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

    // The same calls under the names the screens use. The session's values (the user's, for
    // this sign-on) are getStore(); the values kept across sessions are getSettings().

    default KeyValueStore2 getUserStore() {
        return getStore();
    }

    default KeyValueStore2 getSessionStore() {
        return getStore();
    }

    default KeyValueStore2 getFlowStore() {
        return getStore();
    }

    default KeyValueStore2 getSessionCache() {
        return getStore();
    }

    default KeyValueStore2 getCacheStore() {
        return getStore();
    }

    default KeyValueStore2 getCache() {
        return getStore();
    }

    default KeyValueStore2 getMemoryStore() {
        return getStore();
    }

    default KeyValueStore2 getUserProfile() {
        return getStore();
    }

    default KeyValueStore2 getUserSession() {
        return getStore();
    }

    default ConfigSource getAppStore() {
        return getSettings();
    }

    default ConfigSource getAppCache() {
        return getSettings();
    }

    default ConfigSource getGlobalStore() {
        return getSettings();
    }

    default ConfigSource appStore() {
        return getSettings();
    }

    default KeyValueStore2 sessionStore() {
        return getStore();
    }

    default KeyValueStore2 getValues() {
        return getStore();
    }

    default KeyValueStore2 getSession() {
        return getStore();
    }

    default KeyValueStore2 getStorage() {
        return getStore();
    }

    /** Whether the screens show a loader while the network is busy. */
    default boolean isLoaderEnabled() {
        return isEnabled();
    }

    /** Whether a customer is signed on. */
    default boolean isCustomer() {
        return isReady();
    }

    /** Back to a visitor's session, dropping the user's values. */
    default void clear() {
        reset();
    }

    default void clearUserSession() {
        reset();
    }

    /** Drops the values of the session. */
    default void clearCache() {
        getStore().clearAll();
    }

    /** Signs off with the reason given, then drops the user's values. */
    default Completable resetSession(String reason) {
        return getDocument(reason);
    }

    /** Starts the idle countdown again. */
    default void resetTimer() {
        close();
    }

    default KeyValueStore2 getPreferences() {
        return getStore();
    }

    default KeyValueStore2 getDataStore() {
        return getStore();
    }

    default KeyValueStore2 getFlagStore() {
        return getStore();
    }

    default KeyValueStore2 getSessionData() {
        return getStore();
    }

    default boolean isSessionActive() {
        return isReady();
    }

    /** Whether a customer is signed on. */
    default boolean isLoggedIn() {
        return isReady();
    }
}
