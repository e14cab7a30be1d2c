/*
 * Static provider that asks ScanQRSummaryModule for the seven-argument PayNow200ViewModel and
 * checks the result with checkNotNull.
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
import paynow.viewmodel.PayNow200ViewModel;

public final class ScanQRSummaryRepositoryFactory implements Factory<PayNow200ViewModel> {
  /**
   * The seven services are forwarded in createSummaryRepository's order. The returned view model
   * is the first argument ScanQRSummaryStoreFactory needs.
   */
  public static  PayNow200ViewModel provideSummaryRepository(ScanQRSummaryModule module, 
      StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager, TransferService transferService
      ) {
    return Preconditions.checkNotNull(module.createSummaryRepository(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, transferService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
