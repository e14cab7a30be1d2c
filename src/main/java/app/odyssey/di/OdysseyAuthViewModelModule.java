/*
 * Supplies two objects: a newly constructed CardRegistrationViewModel and a "FRAGMENT"-qualified
 * ViewModelProvider.Factory around a given view model. OdysseyAuthViewModelFactoryProvider calls
 * the first method and OdysseyAuthViewModelProviderFactory calls the second, each independently.
 * The module keeps no fields, so the factory holds whichever view model its caller passes in, not
 * necessarily the one created here.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.imageloader.FeatureFlags;
import events.EventBus;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.CardRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import rules.RulesManager;

import javax.inject.Named;

public class OdysseyAuthViewModelModule {

    /**
     * Package-private, so only code in app.odyssey.di can call it. No argument is checked for null
     * before construction, and each call creates a separate view model.
     */
    CardRegistrationViewModel createAuthViewModel(AuthService idpServer, StorageSession db, ContentApi analyticsEvents,
                                                  RulesManager rulesManger, ServiceApi tokenExchange,
                                                  IKeyValueStore storage, Gson gson, ErrorHandler errorHandler, NGAAuthenticationService ngaAuthenticationService, EventBus eventBus,
                                                  FingerprintAuthenticator fingerprintAuthenticator, app.identity.IdentityServiceApi globalAuthentication
                                                , FeatureFlags featureFlags, AccessibilityManager2 accessibilityManager) {
        return new CardRegistrationViewModel(idpServer, db, analyticsEvents, rulesManger, tokenExchange, storage, gson, errorHandler, ngaAuthenticationService, eventBus, fingerprintAuthenticator, globalAuthentication, featureFlags, accessibilityManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(CardRegistrationViewModel viewModel) {
        // A new SingleInstanceViewModelFactory is built on every call around the view model handed
        // in; no view model is created in this method.
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
