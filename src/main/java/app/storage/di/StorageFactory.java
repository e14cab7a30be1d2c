/*
 * Factory for the FingerprintAuthenticator binding of StorageModule. It keeps the module and two
 * providers; each get() asks both providers for a value and hands them to the module's
 * provideStorage. The static proxyProvideStorage lets callers that already hold a store and
 * session skip the providers.
 */
package app.storage.di;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

import javax.inject.Provider;

public final class StorageFactory implements Factory<FingerprintAuthenticator> {

    private final StorageModule module;

    /**
     * Supplies the IRoomKeyValueStore; get() reads it before the session.
     */
    private final Provider<IRoomKeyValueStore> storeProvider;

    /**
     * Despite its name, this provider supplies the StorageSession.
     */
    private final Provider<StorageSession> configProvider;

    public StorageFactory(StorageModule module, Provider<IRoomKeyValueStore> storeProvider, Provider<StorageSession> configProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public static StorageFactory create(StorageModule module, Provider<IRoomKeyValueStore> storeProvider, Provider<StorageSession> configProvider) {
        return new StorageFactory(module, storeProvider, configProvider);
    }

    /**
     * Passes the module's result through Preconditions.checkNotNull and returns what that call
     * gives back.
     */
    public static FingerprintAuthenticator proxyProvideStorage(StorageModule instance, IRoomKeyValueStore store, StorageSession storageSession) {
        return Preconditions.checkNotNull(instance.provideStorage(store, storageSession), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FingerprintAuthenticator get() {
        return proxyProvideStorage(module, storeProvider.get(), this.configProvider.get());
    }
}
