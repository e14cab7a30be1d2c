/*
 * Static entry point that builds LoginViewModel3 through
 * RegistrationViewModelModule.provideRegistrationViewModel, forwarding all fourteen services
 * unchanged and in the module's order.
 */
package app.auth.di2;

import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel3;
import com.google.gson.Gson;
import login.service.LoginService;
import rules.RulesManager;
import events.EventBus;
import kdkj.strings.StringIndexer;

public final class RegistrationViewModelProvider implements Factory<LoginViewModel3> {
  public static LoginViewModel3 provideViewModel(RegistrationViewModelModule module, AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore, Gson gson, FingerprintAuthenticator fingerprintAuthenticator, RulesManager rulesManager, FingerprintDBHelper fingerprintDBHelper, LoginService loginService, AnalyticsTracker analyticsTracker, EventBus eventBus, IdentityServiceApi identityServiceApi, IdentityCache identityCache, ServicingEventRepository servicingEventRepository) {
    // The caller supplies the module object, and the result goes to Preconditions.checkNotNull
    // with a StringIndexer message key. The signature mirrors the module method parameter for
    // parameter, so any change to LoginViewModel3's dependencies must be made in the module, this
    // signature and this call together. Every parameter has a distinct type, so the compiler
    // reports a mismatch.
    return Preconditions.checkNotNull(module.provideRegistrationViewModel(authService, storageSession, contentApi, keyValueStore, gson, fingerprintAuthenticator, rulesManager, fingerprintDBHelper, loginService, analyticsTracker, eventBus, identityServiceApi, identityCache, servicingEventRepository), StringIndexer._getString("4305"));
  }
}
