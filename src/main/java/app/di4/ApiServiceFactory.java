/*
 * Builds a CgwRequestExecutor from ApiModule using a CgwStore, a StorageSession and a
 * DeviceAttributesEncoder. The instance form holds one provider per input and resolves them only
 * when get is called. The static form takes values that are already built.
 */
package app.di4;

import javax.inject.Provider;

import app.bridge.StorageSession;
import app.cgw.request.CgwRequestExecutor;
import app.cgw.store.CgwStore;
import cgw.encoding.DeviceAttributesEncoder;

public final class ApiServiceFactory implements bo.d_2<CgwRequestExecutor> {
    private final ApiModule module;
    private final Provider<CgwStore> storageProvider;
    /**
     * Supplies the StorageSession that is passed as the module's second argument.
     */
    private final Provider<StorageSession> tokenProvider;
    /**
     * Supplies the DeviceAttributesEncoder, the type that RepositoryFactory produces.
     */
    private final Provider<DeviceAttributesEncoder> repositoryProvider;

    public ApiServiceFactory(ApiModule module, Provider<CgwStore> provider, Provider<StorageSession> provider2, Provider<DeviceAttributesEncoder> provider3) {
        this.module = module;
        this.storageProvider = provider;
        this.tokenProvider = provider2;
        this.repositoryProvider = provider3;
    }

    public static ApiServiceFactory create(ApiModule module, Provider<CgwStore> provider, Provider<StorageSession> provider2, Provider<DeviceAttributesEncoder> provider3) {
        return new ApiServiceFactory(module, provider, provider2, provider3);
    }

    /**
     * Delegates to module.provideCgwService. A null result throws NullPointerException with the
     * message given.
     */
    public static CgwRequestExecutor provideApiService(ApiModule module, CgwStore store, StorageSession tokenB2Mgr, DeviceAttributesEncoder repository) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCgwService(store, tokenB2Mgr, repository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Fetches the three inputs left to right on every call and then builds through
     * provideApiService. Whether each fetch returns a shared instance depends on the providers.
     */
    @Override
    public CgwRequestExecutor get() {
        return provideApiService(this.module, this.storageProvider.get(), this.tokenProvider.get(), this.repositoryProvider.get());
    }
}
