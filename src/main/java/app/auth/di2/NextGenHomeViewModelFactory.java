/*
 * Builds NextGenHomeViewModel through NextGenHomeViewModelModule, which calls the view model's
 * constructor; this class only forwards the eighteen collaborators and null-checks the result.
 */
package app.auth.di2;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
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

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for [NextGenHomeViewModel]
 */
public final class NextGenHomeViewModelFactory implements Factory<NextGenHomeViewModel> {
    /**
     * Parameters after the module instance must keep the exact order of
     * NextGenHomeViewModelModule.provideViewModel, so a parameter added or moved there has to be
     * mirrored here and in the call. Pairs with related roles but different types, such as
     * identityServiceApi and identityCache or fingerprintAuthenticator and fingerPrintDBHelper,
     * each go to their own slot.
     */
    public static NextGenHomeViewModel provide(NextGenHomeViewModelModule instance, AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore iKeyValueStore, Gson gson, FingerprintAuthenticator fingerprintAuthenticator, RulesManager rulesManager, FingerprintDBHelper fingerPrintDBHelper, LoginService loginService, AnalyticsTracker tracker, EventBus eventBus, ServiceApi serviceApi, ErrorHandler errorHandler, IdentityServiceApi identityServiceApi, IdentityCache identityCache, AccessibilityManager2 accessibilityManager2, ServicingEventRepository servicingEventRepository, MasAuthManager masAuthManager) {
        // The call passes every parameter unchanged, and Preconditions.checkNotNull receives the
        // result together with a StringIndexer-keyed message.
        return Preconditions.checkNotNull(instance.provideViewModel(authService, storageSession, contentApi, iKeyValueStore, gson, fingerprintAuthenticator, rulesManager, fingerPrintDBHelper, loginService, tracker, eventBus, serviceApi, errorHandler, identityServiceApi, identityCache, accessibilityManager2, servicingEventRepository, masAuthManager), StringIndexer._getString("4153"));
    }
}
