/*
 * Static entry point that builds AccountViewModel through
 * AccountViewModelModule.provideAccountViewModel, forwarding all eleven services unchanged and in
 * the module's order.
 */
package app.auth.di2;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.AccountViewModel;
import com.google.gson.Gson;
import login.service.LoginService;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

public final class AccountViewModelProvider implements Factory<AccountViewModel> {
  public static AccountViewModel provideViewModel(AccountViewModelModule module, AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore, Gson gson, FingerprintAuthenticator authenticator, RulesManager rulesManager, FingerprintDBHelper fingerprintDBHelper, LoginService loginService, AnalyticsTracker analyticsTracker, ServiceApi serviceApi) {
    // The caller supplies the module object rather than this method creating one. The result goes
    // through Preconditions.checkNotNull with a StringIndexer message key. Adding or removing a
    // constructor dependency changes this signature as well as the module's.
    return Preconditions.checkNotNull(module.provideAccountViewModel(authService, storageSession, contentApi, keyValueStore, gson, authenticator, rulesManager, fingerprintDBHelper, loginService, analyticsTracker, serviceApi), StringIndexer._getString("3631"));
  }
}
