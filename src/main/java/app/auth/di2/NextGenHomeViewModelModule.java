/*
 * Creates NextGenHomeViewModel from eighteen collaborators and exposes an instance to fragments
 * through a ViewModelProvider.Factory; NextGenHomeViewModelFactory and
 * NextGenHomeFragmentFactoryProvider reach these two methods through their static provide calls.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.servicing.ServicingEventRepository;
import accessibility.AccessibilityManager2;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenHomeViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import events.EventBus;
import login.service.LoginService;
import rules.RulesManager;

import javax.inject.Named;

/**
 * View Model Module
 */
public class NextGenHomeViewModelModule {
    /**
     * NextGenHomeViewModelFactory.provide calls this method positionally, so its parameter list
     * and its call must change together with this one.
     */
    NextGenHomeViewModel provideViewModel(AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore iKeyValueStore, Gson gson, FingerprintAuthenticator fingerprintAuthenticator,
                                          RulesManager rulesManager, FingerprintDBHelper fingerPrintDBHelper,
                                          LoginService loginService, AnalyticsTracker tracker , EventBus eventBus,
                                          ServiceApi serviceApi, ErrorHandler errorHandler, IdentityServiceApi identityServiceApi, IdentityCache identityCache, AccessibilityManager2 accessibilityManager2, ServicingEventRepository servicingEventRepository, MasAuthManager masAuthManager) {
        // Arguments reach the constructor in the order they arrive, so the constructor's signature
        // and this list must move together.
        return new NextGenHomeViewModel(authService, storageSession, contentApi, iKeyValueStore, gson,
                fingerprintAuthenticator, rulesManager, fingerPrintDBHelper, loginService,  tracker, eventBus, serviceApi,errorHandler,identityServiceApi,identityCache, accessibilityManager2,servicingEventRepository, masAuthManager);
    }



    /**
     * The FRAGMENT qualifier sets this factory apart from other ViewModelProvider.Factory
     * bindings; NextGenHomeFragmentFactoryProvider calls it directly with the view model to wrap.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(NextGenHomeViewModel viewModel) {
        // The factory is built around the supplied instance, and this method never calls the view
        // model's constructor itself.
        return new SingleInstanceViewModelFactory<>(viewModel);
    }


}
