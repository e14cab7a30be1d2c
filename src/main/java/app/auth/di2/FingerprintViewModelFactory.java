package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginTncViewModel;
import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.identity2.IdentityCache;
import app.identity.IdentityServiceApi;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import login.service.LoginService;
import rules.RulesManager;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

/**
 * Produces LoginTncViewModel from AuthModule2.provideAuthViewModel, which takes the widest set of
 * dependencies in this package.
 */
public final class FingerprintViewModelFactory implements d_2<LoginTncViewModel> {
    /**
     * All thirteen dependencies are forwarded positionally in the module's declared order, so
     * adding or reordering one means editing both signatures. A null module instance throws
     * NullPointerException before construction. The built model and a keyed string go to Preconditions.checkNotNull.
     */
    public static LoginTncViewModel proxyProvideFingerprintViewModel(AuthModule2 instance, IKeyValueStore keyValueStorage, StorageSession storageSession, AuthService authService, ContentApi contentApi, FingerprintAuthenticator fingerprintHandler, FingerprintDBHelper dbHelper, LoginService loginService, RulesManager rulesManager, Gson gson, IdentityServiceApi identityServiceApi, IdentityCache identityCache, ServicingEventRepository servicingEventRepository, SecurityManager securityManager) {
        return Preconditions.checkNotNull(instance.provideAuthViewModel(keyValueStorage, storageSession, authService, contentApi, fingerprintHandler, dbHelper, loginService, rulesManager, gson, identityServiceApi, identityCache, servicingEventRepository, securityManager), StringIndexer._getString("3785"));
    }
}
