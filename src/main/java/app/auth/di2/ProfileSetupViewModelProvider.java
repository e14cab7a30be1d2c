/*
 * Static entry point that builds LoginViewModel2 through
 * ProfileSetupViewModelModule.provideProfileSetupViewModel, forwarding all thirteen services in
 * the module's order.
 */
package app.auth.di2;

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
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel2;
import com.google.gson.Gson;
import login.service.LoginService;
import rules.RulesManager;
import events.EventBus;
import kdkj.strings.StringIndexer;

public final class ProfileSetupViewModelProvider implements Factory<LoginViewModel2> {
  public static LoginViewModel2 provideViewModel(ProfileSetupViewModelModule module, IKeyValueStore keyValueStore, StorageSession storageSession, AuthService authService, ContentApi contentApi, FingerprintAuthenticator fingerprintAuthenticator, EventBus eventBus, FingerprintDBHelper fingerprintDBHelper, LoginService loginService, RulesManager rulesManager, Gson gson, IdentityServiceApi identityServiceApi, IdentityCache identityCache, ServicingEventRepository servicingEventRepository) {
    // The caller supplies the module object, and the result goes to Preconditions.checkNotNull
    // with a StringIndexer message key. The parameter list mirrors the module method one for one,
    // so adding, removing or reordering a LoginViewModel2 dependency means editing the module,
    // this signature and this call together. Each parameter here has a distinct type, so a
    // mismatch shows up at compile time.
    return Preconditions.checkNotNull(module.provideProfileSetupViewModel(keyValueStore, storageSession, authService, contentApi, fingerprintAuthenticator, eventBus, fingerprintDBHelper, loginService, rulesManager, gson, identityServiceApi, identityCache, servicingEventRepository), StringIndexer._getString("3786"));
  }
}
