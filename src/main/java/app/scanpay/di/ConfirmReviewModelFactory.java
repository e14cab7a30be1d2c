/*
 * Static bridge that builds a ScanQrAccountSelectViewModel by calling
 * ConfirmReviewModule.provideConfirmReviewModel with eight dependencies, and passes the result
 * through Preconditions.checkNotNull before returning it.
 */
package app.scanpay.di;

import app.payment.qr2.ScanQrAccountSelectViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import com.google.gson.Gson;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import app.payment.api3.PaymentApi;
import paymentapi.TransferService;
import app.di8.Factory;
import app.di8.Preconditions;

public final class ConfirmReviewModelFactory implements Factory<ScanQrAccountSelectViewModel> {
  public static ScanQrAccountSelectViewModel proxyProvideConfirmReviewModel(
      ConfirmReviewModule instance, StorageSession storageSession, ContentApi contentApi,
      ApiConfig apiConfig, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager,
      PaymentApi paymentApi, TransferService transferService) {
    // Forwards the dependencies in the module method's declared order, so adding or reordering a
    // parameter there means changing both this signature and this call.
    return Preconditions.checkNotNull(instance.provideConfirmReviewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, paymentApi, transferService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
