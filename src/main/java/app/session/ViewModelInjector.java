package app.session;

import app.bridge.StorageSession;

/**
 * Fills the injected session of a view model built on {@link AccountProfileBase}, after its
 * constructor has run. The factories call it under several names; each does the same.
 */
public final class ViewModelInjector {

    private ViewModelInjector() {
    }

    public static void inject(AccountProfileBase instance, StorageSession sessionManager) {
        instance.setSessionManager(sessionManager);
    }

    public static void injectSession(AccountProfileBase instance, StorageSession sessionManager) {
        inject(instance, sessionManager);
    }

    public static void injectStorageSession(AccountProfileBase instance, StorageSession sessionManager) {
        inject(instance, sessionManager);
    }

    public static void injectDependency(AccountProfileBase instance, StorageSession sessionManager) {
        inject(instance, sessionManager);
    }

    public static void injectConfig(AccountProfileBase instance, StorageSession sessionManager) {
        inject(instance, sessionManager);
    }
}
