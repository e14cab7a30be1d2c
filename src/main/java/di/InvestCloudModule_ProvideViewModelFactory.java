/*
 * Static helper that builds the LoginViewModel through a supplied InvestCloudModule instance
 * instead of calling its constructor directly.
 */
package di;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.login4.LoginViewModel;
import rules.RulesManager;
import sso.JwtService;
import app.di8.Factory;
import app.di8.Preconditions;

public final class InvestCloudModule_ProvideViewModelFactory
    implements Factory<LoginViewModel> {

  /**
   * Forwards the seven dependencies to provideInvestCloudViewModel in the module's parameter order
   * and hands the result to Preconditions.checkNotNull with the null-return message.
   */
  public static LoginViewModel proxyProvideInvestCloudViewModel(
      InvestCloudModule instance,
      StorageSession sessionStorage,
      RulesManager rulesManager,
      Gson gson,
      IKeyValueStore memoryStore,
      JwtService jwtService,
      ContentApi mfcService,
      AppFlowPerfLogger dtmService) {
    return Preconditions.checkNotNull(
        instance.provideInvestCloudViewModel(
            sessionStorage, rulesManager, gson, memoryStore, jwtService, mfcService, dtmService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
