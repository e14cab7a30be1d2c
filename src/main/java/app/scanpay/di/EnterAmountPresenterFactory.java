/*
 * Static bridge that calls EnterAmountModule.provideEnterAmountPresenter with eight services to
 * obtain a ScanQrAccountSelectViewModel, then passes it through Preconditions.checkNotNull before
 * returning it.
 */
package app.scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api3.PaymentApi;
import app.payment.qr2.ScanQrAccountSelectViewModel;
import ixtenex.IxteNexManager;
import core.ApiConfig;
import rules.RulesManager;
import paymentapi.TransferService;
import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class EnterAmountPresenterFactory implements Factory<ScanQrAccountSelectViewModel> {
  public static ScanQrAccountSelectViewModel proxyProvideEnterAmountPresenter(EnterAmountModule instance,
      StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson,
      RulesManager rulesManager, IxteNexManager ixteNexManager, PaymentApi paymentApi,
      TransferService transferService) {
    // Dependencies are forwarded in the declared order; a parameter added to the module method
    // must also be added to this signature and this call.
    return Preconditions.checkNotNull(instance.provideEnterAmountPresenter(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, paymentApi, transferService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
