/*
 * Builds an OnboardingViewModel directly with new instead of through a module, filling its four
 * constructor arguments from providers of StorageSession, ContentApi, IKeyValueStore and
 * AuthService. Because get() uses new, every call returns a distinct view model, while whether the
 * dependencies are shared depends on each provider.
 */
package app.registration.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import app.di8.Factory;

import javax.inject.Provider;

public final class OnboardingViewModelFactory implements Factory<OnboardingViewModel> {

    private final Provider<StorageSession> configProvider;

    private final Provider<ContentApi> repositoryProvider;

    private final Provider<IKeyValueStore> storeProvider;

    private final Provider<AuthService> gatewayProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public OnboardingViewModelFactory(final Provider<StorageSession> configProvider,
                                  final Provider<ContentApi> repositoryProvider,
                                  final Provider<IKeyValueStore> storeProvider,
                                  final Provider<AuthService> gatewayProvider) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.gatewayProvider = gatewayProvider;
    }

    public static OnboardingViewModelFactory create(final Provider<StorageSession> configProvider,
                                                final Provider<ContentApi> repositoryProvider,
                                                final Provider<IKeyValueStore> storeProvider,
                                                final Provider<AuthService> gatewayProvider) {
        return new OnboardingViewModelFactory(
                configProvider, repositoryProvider, storeProvider, gatewayProvider
        );
    }

    @Override
    public OnboardingViewModel get() {
        // The arguments follow the constructor's order (config, repository, store, gateway) and
        // are evaluated left to right, so a provider that throws stops the later ones from being
        // asked.
        return new OnboardingViewModel(
                configProvider.get(), repositoryProvider.get(), storeProvider.get(), gatewayProvider.get()
        );
    }

}
