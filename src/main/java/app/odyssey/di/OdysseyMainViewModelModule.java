/*
 * Supplies the flash user registration view model and a FRAGMENT-named factory around it. The view
 * model method takes eighteen collaborators and passes them straight to the
 * FlashUserRegistrationViewModel constructor. The factory method does not depend on it: it wraps
 * whatever instance it receives in SingleInstanceViewModelFactory. OdysseyMainViewModelProvider
 * and OdysseyMainFragmentFactoryProvider call these two methods and reject null results.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import events.EventBus;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.viewmodel.FlashUserRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import login.service.LoginService;

import javax.inject.Named;

public class OdysseyMainViewModelModule {

    /**
     * OdysseyMainViewModelProvider repeats this parameter list and calls this method positionally.
     * Adding or removing a dependency here therefore means changing that class as well.
     */
    FlashUserRegistrationViewModel provideOdysseyMainViewModel(AuthService authService , StorageSession storageSession , ContentApi contentApi ,
                                                         IKeyValueStore store , Gson gson , FingerprintAuthenticator fingerprintAuthenticator, RulesManager rulesManager ,
                                                         FingerprintDBHelper fingerprintDBHelper , LoginService loginService , AnalyticsTracker analyticsTracker , EventBus eventBus, ServiceApi serviceApi ,
                                                         ErrorHandler errorHandler, IdentityServiceApi identityServiceApi , IdentityCache identityCache,
                                                         AccessibilityManager2 accessibilityManager , ServicingEventRepository servicingEventRepository, MasAuthManager masAuthManager){


        // Arguments go to the constructor in the received order, with no null checks or defaults.
        return new FlashUserRegistrationViewModel(authService, storageSession,
                contentApi, store, gson, fingerprintAuthenticator, rulesManager,
                fingerprintDBHelper, loginService, analyticsTracker, eventBus, serviceApi, errorHandler, identityServiceApi,
                identityCache, accessibilityManager, servicingEventRepository, masAuthManager);

    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(FlashUserRegistrationViewModel model){
        return new SingleInstanceViewModelFactory<>(model);
    }
}
