/*
 * Holds the module and three Providers and resolves them only when get() runs, then forwards the
 * instances through the static provideDormeVikRepository. Callers that already have the three
 * instances can skip the Providers by calling that static method.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.dormevik.data.service.DormeVikService;

import app.interdiction.ApiService2;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.dormevik.DormeVikService2;
import javax.inject.Provider;

/**
 * Supplies DormeVikService2 through the module's provideDormeVikRepository from StorageSession,
 * DormeVikService and ApiService2.
 */
public final class DormeVikFactory implements Factory<DormeVikService2> {
    private final AppModule module;
    private final Provider<StorageSession> storageSessionProvider;
    private final Provider<DormeVikService> dormeVikServiceProvider;
    private final Provider<ApiService2> apiService2Provider;

    /**
     * Stores references only; no Provider is called, so no dependency is created at construction.
     */
    public DormeVikFactory(AppModule module, Provider<StorageSession> provider, Provider<DormeVikService> provider2, Provider<ApiService2> provider3) {
        this.module = module;
        this.storageSessionProvider = provider;
        this.dormeVikServiceProvider = provider2;
        this.apiService2Provider = provider3;
    }

    public static DormeVikFactory create(AppModule module, Provider<StorageSession> provider, Provider<DormeVikService> provider2, Provider<ApiService2> provider3) {
        return new DormeVikFactory(module, provider, provider2, provider3);
    }

    public static DormeVikService2 provideDormeVikRepository(AppModule module, StorageSession storageSession, DormeVikService dormeVikService, ApiService2 apiService2) {
        // A null from the module is handed to Preconditions.checkNotNull with the non-@Nullable
        // @Provides message.
        return Preconditions.checkNotNull(module.provideDormeVikRepository(storageSession, dormeVikService, apiService2), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DormeVikService2 get() {
        // Resolves the three Providers in parameter order on every call; nothing is cached here,
        // so each call also reaches the module again.
        return provideDormeVikRepository(module, storageSessionProvider.get(), dormeVikServiceProvider.get(), apiService2Provider.get());
    }
}
