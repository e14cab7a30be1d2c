/*
 * Creates RegistrationTooltipViewModel objects with new, each time pulling seven dependencies from
 * providers held since construction: StorageSession, ServiceApi, ContentApi, ErrorHandler,
 * AuthService, IKeyValueStore and MasAuthManager. Since nothing is resolved before get() and each
 * call constructs afresh, two calls give two view models that may or may not share dependencies,
 * depending on the providers. Its provider list and order match those of PaymentManagerFactory
 * exactly.
 */
package app.registration.viewmodel;

import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import app.di8.Factory;

import javax.inject.Provider;

public final class RegistrationTooltipViewModelFactory implements Factory<RegistrationTooltipViewModel> {

    private final Provider<StorageSession> configProvider;

    /**
     * Supplies the ServiceApi that goes second into the view model's constructor.
     */
    private final Provider<ServiceApi> sessionProvider;

    private final Provider<ContentApi> repositoryProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<AuthService> gatewayProvider;

    private final Provider<IKeyValueStore> storeProvider;

    /**
     * Supplies the MasAuthManager passed last.
     */
    private final Provider<MasAuthManager> settingsProvider;

    /**
     * Only assigns fields; with no null checks, a null provider throws a NullPointerException
     * later, on the first get().
     */
    public RegistrationTooltipViewModelFactory(final Provider<StorageSession> configProvider,
                                  final Provider<ServiceApi> sessionProvider,
                                  final Provider<ContentApi> repositoryProvider,
                                  final Provider<ErrorHandler> errorHandlerProvider,
                                  final Provider<AuthService> gatewayProvider,
                                  final Provider<IKeyValueStore> storeProvider,
                                  final Provider<MasAuthManager> settingsProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.gatewayProvider = gatewayProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
    }

    public static RegistrationTooltipViewModelFactory create(final Provider<StorageSession> configProvider,
                                                final Provider<ServiceApi> sessionProvider,
                                                final Provider<ContentApi> repositoryProvider,
                                                final Provider<ErrorHandler> errorHandlerProvider,
                                                final Provider<AuthService> gatewayProvider,
                                                final Provider<IKeyValueStore> storeProvider,
                                                final Provider<MasAuthManager> settingsProvider) {
        return new RegistrationTooltipViewModelFactory(
                configProvider, sessionProvider, repositoryProvider, errorHandlerProvider,
                gatewayProvider, storeProvider, settingsProvider
        );
    }

    @Override
    public RegistrationTooltipViewModel get() {
        // Provider calls run left to right in this order, so a throw from an early provider such
        // as configProvider means the remaining six are never asked and no view model is created.
        return new RegistrationTooltipViewModel(
                configProvider.get(), sessionProvider.get(), repositoryProvider.get(), errorHandlerProvider.get(),
                gatewayProvider.get(), storeProvider.get(), settingsProvider.get()
        );
    }

}
