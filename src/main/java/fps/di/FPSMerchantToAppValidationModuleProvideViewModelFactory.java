/*
 * Builds an FpsErrorViewModel by calling
 * FPSMerchantToAppValidationModule.provideValidationViewModel and passing the result through
 * Preconditions.checkNotNull.
 */
package fps.di;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import app.payment.a2a.FpsErrorViewModel;
import app.analytics2.AnalyticsTracker;
import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import events.EventBus;
import app.interdiction.RemoteRequester;
import rules.RulesManager;

public final class FPSMerchantToAppValidationModuleProvideViewModelFactory implements d_2<FpsErrorViewModel> {
  /**
   * Takes the module instance and ten dependencies in the module method's order. The tracker is
   * the imported app.analytics2.AnalyticsTracker, and the IKeyValueStore is passed as cache.
   */
  public static FpsErrorViewModel proxyProvideValidationViewModel(
      FPSMerchantToAppValidationModule instance, ContentApi contentApi, IKeyValueStore cache,
      AnalyticsTracker tracker, StorageSession storageSession, EventBus eventBus, Gson gson,
      IxteNexManager ixteNexManager, RulesManager rulesManager,
      CommonErrorHandler commonErrorHandler, RemoteRequester remoteRequester) {
    // Each argument is forwarded unchanged, one per line, in declared order. A null instance
    // throws NullPointerException at the call, and a null result fails checkNotNull with the
    // message below.
    return Preconditions.checkNotNull(
        instance.provideValidationViewModel(
            contentApi,
            cache,
            tracker,
            storageSession,
            eventBus,
            gson,
            ixteNexManager,
            rulesManager,
            commonErrorHandler,
            remoteRequester),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
