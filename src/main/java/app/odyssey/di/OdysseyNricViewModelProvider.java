/*
 * Static entry point that builds an OdysseyFlashNricViewModel by passing its fifteen dependencies
 * to OdysseyNricModule.provideNricViewModel in the module's order. A null result makes
 * checkNotNull throw a NullPointerException with the fixed message. Otherwise the module's
 * instance is returned as it is.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.context2.LoggerSink;
import events.EventBus;
import app.face.verification.VerificationFlow;
import app.identity.IdentityServiceApi;
import app.imageloader.BnplFeatureChecker;
import app.imageloader.FeatureFlags;
import rules.RulesManager;
import sqr.SqrManager;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.OdysseyFlashNricViewModel;
import com.google.gson.Gson;

public final class OdysseyNricViewModelProvider implements bo.d_2<OdysseyFlashNricViewModel> {
  public static OdysseyFlashNricViewModel provideNricViewModel(OdysseyNricModule instance,
      AuthService authService, RulesManager rulesManager, ContentApi contentApi,
      EventBus eventBus, StorageSession storageSession, ServiceApi serviceApi,
      IKeyValueStore store, Gson gson, FeatureFlags featureFlags,
      AccessibilityManager2 accessibilityManager, BnplFeatureChecker bnplFeatureChecker,
      VerificationFlow verificationFlow, IdentityServiceApi identityServiceApi,
      SqrManager sqrManager, LoggerSink loggerSink) {
    // The eventBus argument fills the module's evenBus slot. Any change to that signature has to
    // be copied into the parameter list above.
    return dagger.internal.Preconditions.checkNotNull(instance.provideNricViewModel(authService, rulesManager, contentApi, eventBus, storageSession, serviceApi, store, gson, featureFlags, accessibilityManager, bnplFeatureChecker, verificationFlow, identityServiceApi, sqrManager, loggerSink), "Cannot return null from a non-@Nullable @Provides method");
  }
}
