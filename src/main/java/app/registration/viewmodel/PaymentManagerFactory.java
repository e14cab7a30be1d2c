/*
 * Creates PasswordValidationViewModel instances, constructing each one with new from seven
 * dependencies pulled out of providers. The factory holds only the providers and calls them inside
 * get(), so nothing is resolved at construction and every get() yields a new view model. Its
 * fields, constructor and create mirror those of RegistrationTooltipViewModelFactory, differing
 * only in the view model built.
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

public final class PaymentManagerFactory implements Factory<PasswordValidationViewModel> {

    private final Provider<StorageSession> configProvider;

    private final Provider<ServiceApi> sessionProvider;

    private final Provider<ContentApi> repositoryProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<AuthService> gatewayProvider;

    private final Provider<IKeyValueStore> storeProvider;

    /**
     * Supplies the MasAuthManager that becomes the constructor's last argument.
     */
    private final Provider<MasAuthManager> settingsProvider;

    /**
     * Stores the seven providers in the same order they are later passed on; no argument is
     * checked, so a null provider is noticed only when get() calls it.
     */
    public PaymentManagerFactory(final Provider<StorageSession> configProvider,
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

    public static PaymentManagerFactory create(final Provider<StorageSession> configProvider,
                                               final Provider<ServiceApi> sessionProvider,
                                               final Provider<ContentApi> repositoryProvider,
                                               final Provider<ErrorHandler> errorHandlerProvider,
                                               final Provider<AuthService> gatewayProvider,
                                               final Provider<IKeyValueStore> storeProvider,
                                               final Provider<MasAuthManager> settingsProvider) {
        return new PaymentManagerFactory(
                configProvider, sessionProvider, repositoryProvider, errorHandlerProvider,
                gatewayProvider, storeProvider, settingsProvider
        );
    }

    @Override
    public PasswordValidationViewModel get() {
        // Arguments are evaluated left to right in constructor order: configProvider,
        // sessionProvider, repositoryProvider, errorHandlerProvider, gatewayProvider,
        // storeProvider, settingsProvider. If, say, errorHandlerProvider.get() throws,
        // gatewayProvider, storeProvider and settingsProvider are never asked, and no view model
        // is created.
        return new PasswordValidationViewModel(
                configProvider.get(), sessionProvider.get(), repositoryProvider.get(), errorHandlerProvider.get(),
                gatewayProvider.get(), storeProvider.get(), settingsProvider.get()
        );
    }

}
