/*
 * Static bridge that calls ConfirmReviewModule.provideConfirmReviewPresenter to build a
 * ScanQrPayViewModel on top of an existing ScanQrAccountSelectViewModel, and runs the result
 * through Preconditions.checkNotNull before returning it.
 */
package app.scanpay.di;

import app.payment.qr2.ScanQrAccountSelectViewModel;
import app.payment.qr2.ScanQrPayViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api2.PayNowApi;
import app.payment.api3.PaymentApi;
import core.ApiConfig;
import rules.RulesManager;
import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class ConfirmReviewPresenterFactory implements Factory<ScanQrPayViewModel> {
  public static ScanQrPayViewModel proxyProvideConfirmReviewPresenter(
      ConfirmReviewModule instance, ScanQrAccountSelectViewModel scanQrAccountSelectViewModel,
      StorageSession storageSession, Gson gson, RulesManager rulesManager, ApiConfig apiConfig,
      ContentApi contentApi, PayNowApi payNowApi, PaymentApi paymentApi) {
    // Arguments follow the module method's parameter order, not the ScanQrPayViewModel
    // constructor's; the module itself swaps contentApi and apiConfig.
    return Preconditions.checkNotNull(instance.provideConfirmReviewPresenter(scanQrAccountSelectViewModel, storageSession, gson, rulesManager, apiConfig, contentApi, payNowApi, paymentApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
