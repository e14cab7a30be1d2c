/*
 * Static entry point that builds CardActivationViewModel2 through
 * PostLoginFragmentViewModelModule.provideFragmentPostLoginViewModel, forwarding eight services.
 */
package app.auth.di2;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;
import com.google.gson.Gson;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

public final class SessionViewModelProvider implements Factory<CardActivationViewModel2> {
  public static CardActivationViewModel2 provideViewModel(PostLoginFragmentViewModelModule module, AuthService authService, StorageSession storageSession, ContentApi contentApi, IKeyValueStore keyValueStore, RulesManager rulesManager, Gson gson, ServiceApi serviceApi, IdentityServiceApi identityServiceApi) {
    // The order passed is authService, storageSession, contentApi, keyValueStore, rulesManager,
    // gson, serviceApi, identityServiceApi, matching this method's parameters. The caller's module
    // object does the construction, and the result goes to Preconditions.checkNotNull with a
    // StringIndexer message key.
    return Preconditions.checkNotNull(module.provideFragmentPostLoginViewModel(authService, storageSession, contentApi, keyValueStore, rulesManager, gson, serviceApi, identityServiceApi), StringIndexer._getString("3306"));
  }
}
