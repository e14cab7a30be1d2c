/*
 * Keeps the module and three Providers untouched until get(), which resolves each once and
 * forwards the instances through the static provideSelneToRepository. That static can be called
 * directly when the three instances are already available.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.selneto.data.SelneToService;

import app.interdiction.ApiService2;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import javax.inject.Provider;
import selneto.SelneToJwtApi;

/**
 * Supplies SelneToJwtApi through the module's provideSelneToRepository, combining
 * StorageSession, SelneToService and ApiService2.
 */
public final class SelneToFactory implements Factory<SelneToJwtApi> {
    private final AppModule module;
    private final Provider<StorageSession> storageSessionProvider;
    private final Provider<SelneToService> selneToServiceProvider;
    private final Provider<ApiService2> apiService2Provider;

    /**
     * Only assigns; constructing the factory creates none of its three inputs.
     */
    public SelneToFactory(AppModule module, Provider<StorageSession> provider, Provider<SelneToService> provider2, Provider<ApiService2> provider3) {
        this.module = module;
        this.storageSessionProvider = provider;
        this.selneToServiceProvider = provider2;
        this.apiService2Provider = provider3;
    }

    public static SelneToFactory create(AppModule module, Provider<StorageSession> provider, Provider<SelneToService> provider2, Provider<ApiService2> provider3) {
        return new SelneToFactory(module, provider, provider2, provider3);
    }

    public static SelneToJwtApi provideSelneToRepository(AppModule module, StorageSession storageSession, SelneToService selneToService, ApiService2 apiService2) {
        // Preconditions.checkNotNull receives the module's result with the non-@Nullable @Provides
        // message before it is returned.
        return Preconditions.checkNotNull(module.provideSelneToRepository(storageSession, selneToService, apiService2), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SelneToJwtApi get() {
        // Resolves StorageSession, SelneToService and ApiService2 in that order on every call;
        // nothing is cached here, so the module is reached again each time.
        return provideSelneToRepository(module, storageSessionProvider.get(), selneToServiceProvider.get(), apiService2Provider.get());
    }
}
