/*
 * Builds an A2aTransferPresenter by calling FPSMerchantToAppModule.provideMerchantToAppViewModel
 * and checking the result with Preconditions.checkNotNull. The presenter it returns is a required
 * parameter of FPSMerchantToAppModuleProvidePresenterFactory, so this helper has to run before
 * that one.
 */
package fps.di;

import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.google.gson.Gson;

import app.payment.a2a.A2aTransferPresenter;
import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import ixtenex.IxteNexManager;
import paynow.viewmodel.PayNow200ViewModel;
import rules.RulesManager;

public final class FPSMerchantToAppModuleProvideViewModelFactory implements d_2<A2aTransferPresenter> {
  /**
   * Needs a PayNow200ViewModel already built, and the same arguments as the enter-amount version,
   * ending with ixteNexManager and fpsManager.
   */
  public static A2aTransferPresenter proxyProvideMerchantToAppViewModel(FPSMerchantToAppModule instance,
                                                                                                       PayNow200ViewModel payNowViewModel,
                                                                                                       StorageSession storageSession, ContentApi contentApi,
                                                                                                       ApiConfig apiConfig, Gson gson,
                                                                                                       RulesManager rulesManager,
                                                                                                       IxteNexManager ixteNexManager,
                                                                                                       FPSManager fpsManager) {
    // Arguments are forwarded in received order. A null result fails the check with the message
    // given.
    return Preconditions.checkNotNull(
        instance.provideMerchantToAppViewModel(payNowViewModel, storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager,
                fpsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
