/*
 * Builds a TempPasswordResetViewModel from eleven collaborators, including an ErrorHandler,
 * MasAuthManager, Gson and a performance logger. It wraps a ready instance in a fragment-qualified
 * SingleInstanceViewModelFactory. The factory method is declared first but takes the view model as
 * input, so the view model must be created before it.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import app.auth.api.MasAuthManager;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class SplashViewModelModule {
    /**
     * The FRAGMENT qualifier keeps this Factory apart from other ViewModelProvider.Factory values.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSplashFragmentViewModelFactory(TempPasswordResetViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    /**
     * The module holds no state, so every call returns a new TempPasswordResetViewModel. Adding a
     * collaborator means changing this parameter list and the constructor together.
     */
    TempPasswordResetViewModel provideSplashViewModel(
            AuthService authService,
            StorageSession storageSession,
            ContentApi contentApi,
            RulesManager rulesManager,
            ServiceApi serviceApi,
            IKeyValueStore keyValueStore,
            Gson gson,
            ErrorHandler errorHandler,
            IdentityServiceApi identityServiceApi,
            MasAuthManager masAuthManager,
            AppFlowPerfLogger appFlowPerfLogger
    ) {
        // The eleven arguments reach the constructor in exactly the order they are declared above.
        return new TempPasswordResetViewModel(
                authService,
                storageSession,
                contentApi,
                rulesManager,
                serviceApi,
                keyValueStore,
                gson,
                errorHandler,
                identityServiceApi,
                masAuthManager,
                appFlowPerfLogger
        );
    }
}
