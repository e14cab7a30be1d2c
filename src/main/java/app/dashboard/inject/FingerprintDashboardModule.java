/*
 * Builds the SettingsHomeViewModel for the fingerprint dashboard from twelve services and exposes
 * a FRAGMENT-qualified factory that wraps one. FingerprintDashboardInteractorFactory and
 * FingerprintDashboardViewModelFactory pass their arguments straight to these two methods, so
 * their signatures must stay in step with the methods here.
 */
package app.dashboard.inject;

import app.dashboard.SettingsHomeViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.servicing.PushNotificationRepository;
import login.service.LoginService;
import app.network.api.CitiMobileApi;
import events.EventBus;
import rules.RulesManager;
import auth.api.AuthService;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.google.gson.Gson;

import javax.inject.Named;

public class FingerprintDashboardModule {


    /**
     * Arguments reach the constructor in declared order with no checks.
     * FingerprintDashboardInteractorFactory passes them in this same order, so a change in one
     * place needs the matching change in the other.
     */
    SettingsHomeViewModel provideFingerprintDashboardInteractor(StorageSession storageSession, ContentApi contentApi, FingerprintAuthenticator fingerprintAuthenticator,
                                                                PushNotificationRepository pushNotificationRepository,
                                                                LoginService loginService,
                                                                CitiMobileApi appClient, EventBus eventBus, FingerprintDBHelper fingerprintDBHelper, Gson gson,
                                                                RulesManager rulesManager, AuthService authService, IKeyValueStore cryptoStore){
        // Every call yields a new instance, since the module has no fields to cache one in.
        return new SettingsHomeViewModel(storageSession,contentApi,fingerprintAuthenticator,pushNotificationRepository,loginService,appClient,eventBus,fingerprintDBHelper,gson,rulesManager,
                authService, cryptoStore);

    }


    /**
     * Qualified by FRAGMENT, this Factory is matched only by injection points that carry the same
     * name.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideFingerprintDashboardViewModel(SettingsHomeViewModel interactor){
        return new SingleInstanceViewModelFactory<>(interactor);
    }
}
