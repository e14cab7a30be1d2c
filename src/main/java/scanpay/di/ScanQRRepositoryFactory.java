/*
 * Static provider that asks ScanQRModule for the PayNow200ViewModel and checks the result with
 * checkNotNull.
 */
package scanpay.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import ixtenex.IxteNexManager;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import com.google.gson.Gson;
import paynow.viewmodel.PayNow200ViewModel;

public final class ScanQRRepositoryFactory implements Factory<PayNow200ViewModel> {
  /**
   * The six services are forwarded in the order createScanQRRepository declares. Its output is the
   * first argument that ScanQRStoreFactory needs.
   */
  public static  PayNow200ViewModel provideScanQRRepository(ScanQRModule module, 
      StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager
      ) {
    return Preconditions.checkNotNull(module.createScanQRRepository(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
