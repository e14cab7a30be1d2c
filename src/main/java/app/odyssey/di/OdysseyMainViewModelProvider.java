/*
 * Static entry point that builds a FlashUserRegistrationViewModel through
 * OdysseyMainViewModelModule. It forwards its eighteen dependencies to provideOdysseyMainViewModel
 * in the module method's order. A null result makes checkNotNull throw a NullPointerException with
 * the fixed message. The parameter list must mirror the module method, so a dependency added there
 * has to be added here and to the call below.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import events.EventBus;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import rules.RulesManager;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.viewmodel.FlashUserRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import login.service.LoginService;

public final class OdysseyMainViewModelProvider implements bo.d_2<FlashUserRegistrationViewModel> {
  public static FlashUserRegistrationViewModel provideOdysseyMainViewModel(
      OdysseyMainViewModelModule instance, AuthService authService,
      StorageSession storageSession, ContentApi contentApi, IKeyValueStore store,
      Gson gson, FingerprintAuthenticator fingerprintAuthenticator,
      RulesManager rulesManager, FingerprintDBHelper fingerprintDBHelper,
      LoginService loginService, AnalyticsTracker analyticsTracker, EventBus eventBus,
      ServiceApi serviceApi, ErrorHandler errorHandler, IdentityServiceApi identityServiceApi,
      IdentityCache identityCache, AccessibilityManager2 accessibilityManager,
      ServicingEventRepository servicingEventRepository, MasAuthManager masAuthManager) {
    // checkNotNull returns its first argument unchanged when it is non-null, so the caller gets
    // exactly the instance the module built.
    return dagger.internal.Preconditions.checkNotNull(instance.provideOdysseyMainViewModel(authService, storageSession, contentApi, store, gson, fingerprintAuthenticator, rulesManager, fingerprintDBHelper, loginService, analyticsTracker, eventBus, serviceApi, errorHandler, identityServiceApi, identityCache, accessibilityManager, servicingEventRepository, masAuthManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
