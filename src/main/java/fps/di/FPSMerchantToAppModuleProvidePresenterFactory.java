/*
 * Builds a ScanPayFpsViewModel by calling FPSMerchantToAppModule.provideMerchantToAppPresenter and
 * passing the result through Preconditions.checkNotNull. It takes both a PayNow200ViewModel and an
 * A2aTransferPresenter as parameters, so these must be built first, for example by
 * FPSMerchantToAppModuleProvideRepositoryFactory and
 * FPSMerchantToAppModuleProvideViewModelFactory. It has the widest parameter list in the
 * merchant-to-app wiring.
 */
package fps.di;

import app.payment.a2a.A2aTransferPresenter;
import app.payment.a2a.ScanPayFpsViewModel;

import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import app.analytics2.AnalyticsTracker;
import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import paynow.ContactRepository;
import transfer.crbadhoc.api.CrbAdhocApi;
import events.EventBus;
import app.payment.api3.PaymentApi;
import paynow.viewmodel.PayNow200ViewModel;
import app.payment.api2.PayNowApi;
import rules.RulesManager;

public final class FPSMerchantToAppModuleProvidePresenterFactory implements  d_2<ScanPayFpsViewModel> {
  /**
   * Takes the module instance and sixteen dependencies, mirroring provideMerchantToAppPresenter in
   * the same order. Of the two trackers, analytics is the fully qualified
   * app.payment.repository.AnalyticsTracker and tracker is the imported
   * app.analytics2.AnalyticsTracker. Because the names differ only by package, an edit here must
   * keep each one in its own slot.
   */
  public static ScanPayFpsViewModel proxyProvideMerchantToAppPresenter(FPSMerchantToAppModule instance,
                                                                                                             PayNow200ViewModel payNowViewModel, A2aTransferPresenter a2aTransferViewModel,
                                                                                                             ContentApi contentApi,
                                                                                                             ContactRepository contactRepository,
                                                                                                             StorageSession storageSession,
                                                                                                             app.payment.repository.AnalyticsTracker analytics, Gson gson,
                                                                                                             ApiConfig apiConfig, PayNowApi payNowApi,
                                                                                                             CrbAdhocApi crbAdhocApi,
                                                                                                             PaymentApi paymentApi,
                                                                                                             RulesManager rulesManager,
                                                                                                             AnalyticsTracker tracker,
                                                                                                             EventBus eventBus,
                                                                                                             CommonErrorHandler errorHandler,
                                                                                                             FPSManager fpsManager) {
    // Every argument is forwarded unchanged and in order. A null instance throws
    // NullPointerException at the call, while a null result fails checkNotNull with the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideMerchantToAppPresenter(payNowViewModel, a2aTransferViewModel, contentApi, contactRepository, storageSession, analytics, gson,
                apiConfig, payNowApi, crbAdhocApi, paymentApi, rulesManager, tracker, eventBus, errorHandler,fpsManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
