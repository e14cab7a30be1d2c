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
import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.google.gson.Gson;

public final class FingerprintDashboardInteractorFactory implements bo.d_2<SettingsHomeViewModel> {

    /**
     * Forwards all twelve dependencies to provideFingerprintDashboardInteractor in its declared
     * order. A new constructor argument must be added to the module method, this signature and
     * this call together. The built view model goes through dagger.internal.Preconditions.checkNotNull with an indexed string, and
     * that result is returned.
     */
    public static SettingsHomeViewModel create(FingerprintDashboardModule module, StorageSession storageSession, ContentApi contentRepository, FingerprintAuthenticator fingerprintAuthenticator,
                                               PushNotificationRepository pushNotificationRepository, LoginService loginService,
                                               CitiMobileApi appClient, EventBus eventBus,
                                               FingerprintDBHelper fingerprintDBHelper, Gson gson,
                                               RulesManager rulesManager, AuthService authService,
                                               IKeyValueStore cryptoStore) {
        return dagger.internal.Preconditions.checkNotNull(module.provideFingerprintDashboardInteractor(storageSession, contentRepository, fingerprintAuthenticator, pushNotificationRepository,
                loginService, appClient, eventBus, fingerprintDBHelper, gson, rulesManager, authService, cryptoStore), StringIndexer._getString("5920"));
    }
}
