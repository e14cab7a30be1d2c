/*
 * Builds a UserRegistrationViewModel from eighteen collaborators and wraps a given instance in a
 * "FRAGMENT"-qualified ViewModelProvider.Factory. Neither method reads or writes fields.
 * createPreLoginCreateUserViewModel returns a new view model on every call.
 * provideFragmentViewModelFactory returns a new factory around whichever view model it receives,
 * so the caller decides whether the two share an instance.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import events.EventBus;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.servicing.ServicingEventRepository;
import app.analytics2.AnalyticsTracker;
import androidx.lifecycle.ViewModelProvider;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.viewmodel.UserRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import rules.RulesManager;
import login.service.LoginService;

import javax.inject.Named;

public class OdysseyPreLoginCreateUserViewModelModule {
        /**
         * Package-private, so callers must be in app.odyssey.di. IdentityCache and MasAuthManager
         * are named by full package in the signature rather than imported, while the other sixteen
         * types come from imports.
         */
        UserRegistrationViewModel createPreLoginCreateUserViewModel(AuthService idpServer, StorageSession db, ContentApi analyticsEvents, IKeyValueStore storage,
                                                                    Gson gson, FingerprintAuthenticator fpAuthenticator, RulesManager rulesManger,
                                                                    FingerprintDBHelper fingerprintDBHelper,
                                                                    LoginService loginService, AnalyticsTracker analyticsTracker,
                                                                    EventBus eventBus,ServiceApi tokenExchange, ErrorHandler errorHandler,
                                                                    IdentityServiceApi globalAuthentication, app.identity2.IdentityCache identityCache
                , AccessibilityManager2 accessibilityManager,ServicingEventRepository servicingEventRepository, app.auth.api.MasAuthManager masAuthManager) {
            // All eighteen arguments go to the constructor in the order received, and none is
            // checked for null here. Adding a dependency therefore means editing this signature,
            // this call and the UserRegistrationViewModel constructor at matching positions.
            return new UserRegistrationViewModel(idpServer, db, analyticsEvents, storage, gson,
                    fpAuthenticator,rulesManger,fingerprintDBHelper,loginService, analyticsTracker, eventBus, tokenExchange, errorHandler,
                    globalAuthentication, identityCache,accessibilityManager,servicingEventRepository, masAuthManager);
        }

        @Named("FRAGMENT")
        ViewModelProvider.Factory provideFragmentViewModelFactory(UserRegistrationViewModel viewModel) {
            return new SingleInstanceViewModelFactory<>(viewModel);
        }
}
