/*
 * Static provider that asks ScanQRModule for a PayNowEnterAmountViewModel built on an existing
 * PayNow200ViewModel, then checks it with checkNotNull.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api2.PayNowApi;
import app.payment.scan.PayNowEnterAmountViewModel;
import rules.RulesManager;
import com.google.gson.Gson;
import paynow.viewmodel.PayNow200ViewModel;

public final class ScanQRStoreFactory implements Factory<PayNowEnterAmountViewModel> {
  /**
   * The parameters are forwarded in createScanQRStore's order, with apiConfig before contentApi;
   * the module swaps those two when it calls the constructor.
   */
  public static  PayNowEnterAmountViewModel provideScanQRStore(ScanQRModule module, 
      PayNow200ViewModel paynow200ucdViewModel, StorageSession storageSession, Gson gson, RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi, PayNowApi payNowApi
      ) {
    return Preconditions.checkNotNull(module.createScanQRStore(paynow200ucdViewModel, storageSession, gson, rulesManager, apiConfig, contentApi, payNowApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
