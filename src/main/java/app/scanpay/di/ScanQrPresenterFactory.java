/*
 * Static bridge that calls ScanQrModule.provideScanQrPresenter with eight services to get a
 * ScanQrAccountSelectViewModel, and returns it after a Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import app.payment.qr2.ScanQrAccountSelectViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import app.payment.api3.PaymentApi;
import paymentapi.TransferService;
import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class ScanQrPresenterFactory implements Factory<ScanQrAccountSelectViewModel> {
  public static ScanQrAccountSelectViewModel proxyProvideScanQrPresenter(ScanQrModule instance,
      StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson,
      RulesManager rulesManager, IxteNexManager ixteNexManager, PaymentApi paymentApi,
      TransferService transferService) {
    // The eight dependencies pass through in the order the module method declares them, so the two
    // signatures must change together.
    return Preconditions.checkNotNull(instance.provideScanQrPresenter(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, paymentApi, transferService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
