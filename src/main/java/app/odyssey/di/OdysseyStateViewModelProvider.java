/*
 * Static entry point that builds a TemporaryPasswordViewModel by forwarding twelve dependencies,
 * in order, to OdysseyStateModule.provideOdysseyStateViewModel. A null result makes checkNotNull
 * throw a NullPointerException with the fixed message. A non-null result is returned unchanged.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.imageloader.BnplFeatureChecker;
import rules.RulesManager;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.TemporaryPasswordViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

public final class OdysseyStateViewModelProvider implements bo.d_2<TemporaryPasswordViewModel> {
  public static TemporaryPasswordViewModel provideOdysseyStateViewModel(OdysseyStateModule instance,
      AuthService authService, StorageSession storageSession, ContentApi contentApi,
      RulesManager rulesManager, ServiceApi serviceApi, IKeyValueStore store, Gson gson,
      ErrorHandler errorHandler, IdentityServiceApi identityServiceApi,
      AccessibilityManager2 accessibilityManager, BnplFeatureChecker bnplFeatureChecker,
      MasAuthManager masAuthManager) {
    // The argument order mirrors the module method, and the parameter list above must be kept in
    // step with it.
    return dagger.internal.Preconditions.checkNotNull(instance.provideOdysseyStateViewModel(authService, storageSession, contentApi, rulesManager, serviceApi, store, gson, errorHandler, identityServiceApi, accessibilityManager, bnplFeatureChecker, masAuthManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
