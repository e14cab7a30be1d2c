/*
 * Static entry point that builds a LoginViewModel through
 * FingerprintViewModelModule.provideFingerprintViewModel. It forwards all twelve collaborators
 * untouched and in the module's order, and turns a null result into an exception.
 */
package app.auth.di2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.cookie2.CookieSettings;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import com.google.gson.Gson;
import kdkj.strings.StringIndexer;

public final class FingerprintViewModelProvider implements bo.d_2<LoginViewModel> {
  /**
   * A non-null view model is returned as the same reference. A null one raises
   * NullPointerException whose message comes from StringIndexer. That lookup is evaluated as an
   * argument, so it runs on every call, whatever the module returns.
   */
  public static LoginViewModel provideViewModel(FingerprintViewModelModule instance,
      ServiceApi serviceApi, CookieSettings cookieSettings, ContentApi contentApi,
      AuthService authService, IKeyValueStore keyValueStore,
      FingerprintAuthenticator fingerprintAuthenticator, StorageSession storageSession,
      FingerprintDBHelper fingerprintDBHelper, RulesManager rulesManager, Gson gson,
      IdentityServiceApi identityServiceApi, ServicingEventRepository servicingEventRepository) {
    // The module's result and a StringIndexer string go through dagger.internal.Preconditions.checkNotNull, and that call's return
    // value is returned. Adding a dependency means updating this call, the parameter list and the
    // module.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFingerprintViewModel(serviceApi, cookieSettings, contentApi, authService, keyValueStore, fingerprintAuthenticator, storageSession, fingerprintDBHelper, rulesManager, gson, identityServiceApi, servicingEventRepository), StringIndexer._getString("3497"));
  }
}
