/*
 * Static helper that builds a ConfigViewModel through a supplied SiteModule instance.
 */
package di;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import app.content.ContentApi;
import app.login4.ConfigViewModel;
import app.bridge.StorageSession;
import rules.RulesManager;
import features.FeatureFlags;
import app.di8.Factory;
import app.di8.Preconditions;

public final class SiteModule_ProvideViewModelFactory
    implements Factory<ConfigViewModel> {

  /**
   * Forwards the six dependencies to provideSiteViewModel in the module's parameter order, then
   * hands the result to Preconditions.checkNotNull with the null-return message.
   */
  public static ConfigViewModel proxyProvideSiteViewModel(
      SiteModule instance,
      ContentApi mfcService,
      Gson gson,
      StorageSession memoryStorage,
      RulesManager rulesManager,
      FeatureFlags featureFlags,
      AppFlowPerfLogger dtmService) {
    return Preconditions.checkNotNull(
        instance.provideSiteViewModel(
            mfcService, gson, memoryStorage, rulesManager, featureFlags, dtmService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
