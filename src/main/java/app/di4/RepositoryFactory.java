/*
 * Produces a DeviceAttributesEncoder through ApiModule.provideOpenApiHeaders, using a CgwStore, a
 * StorageSession and Gson. ApiServiceFactory takes this type as one of its inputs, so it must be
 * available before a CgwRequestExecutor can be built.
 */
package app.di4;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.cgw.store.CgwStore;
import cgw.encoding.DeviceAttributesEncoder;

public final class RepositoryFactory implements bo.d_2<DeviceAttributesEncoder> {
    private final ApiModule module;
    private final Provider<CgwStore> storageProvider;
    /**
     * Supplies the StorageSession that is passed second to the module.
     */
    private final Provider<StorageSession> tokenProvider;
    private final Provider<Gson> gsonProvider;

    public RepositoryFactory(ApiModule module, Provider<CgwStore> provider, Provider<StorageSession> provider2, Provider<Gson> provider3) {
        this.module = module;
        this.storageProvider = provider;
        this.tokenProvider = provider2;
        this.gsonProvider = provider3;
    }

    public static RepositoryFactory create(ApiModule module, Provider<CgwStore> provider, Provider<StorageSession> provider2, Provider<Gson> provider3) {
        return new RepositoryFactory(module, provider, provider2, provider3);
    }

    /**
     * Arguments pass straight to the module. A null result throws NullPointerException with the
     * message given.
     */
    public static DeviceAttributesEncoder provideRepository(ApiModule module, CgwStore storage, StorageSession tokenB2Mgr, Gson gson) {
        return dagger.internal.Preconditions.checkNotNull(module.provideOpenApiHeaders(storage, tokenB2Mgr, gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the store, the session and Gson in that order on every call; nothing is cached.
     */
    @Override
    public DeviceAttributesEncoder get() {
        return provideRepository(this.module, this.storageProvider.get(), this.tokenProvider.get(), this.gsonProvider.get());
    }
}
