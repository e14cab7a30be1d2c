/*
 * Static provider that asks ScanQREnterAmountModule for a PayNowSofViewModel and checks the
 * module's result with checkNotNull.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import ixtenex.IxteNexManager;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import paymentapi.TransferService;
import com.google.gson.Gson;
import app.payment.scan.PayNowSofViewModel;

public final class ScanQREnterAmountRepositoryFactory implements Factory<PayNowSofViewModel> {
  /**
   * The seven services are forwarded in createEnterAmountRepository's order, so a new dependency
   * has to be added to both signatures.
   */
  public static  PayNowSofViewModel provideEnterAmountRepository(ScanQREnterAmountModule module, 
      StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager, TransferService transferService
      ) {
    return Preconditions.checkNotNull(module.createEnterAmountRepository(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, transferService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
