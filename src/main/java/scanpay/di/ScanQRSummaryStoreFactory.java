/*
 * Static provider that asks ScanQRSummaryModule for a ScanQrViewModel built on an existing
 * PayNow200ViewModel and twelve services, then checks the result with checkNotNull.
 */
package scanpay.di;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import paynow.ContactRepository;
import app.di8.Factory;
import app.di8.Preconditions;
import events.EventBus;
import app.payment.api2.PayNowApi;
import app.payment.api3.PaymentApi;
import app.payment.scan.ScanQrViewModel;
import rules.RulesManager;
import com.google.gson.Gson;
import paynow.viewmodel.PayNow200ViewModel;
import transfer.crbadhoc.api.CrbAdhocApi;

public final class ScanQRSummaryStoreFactory implements Factory<ScanQrViewModel> {
  /**
   * The fully qualified app.payment.repository.AnalyticsTracker type on contactManager sets it
   * apart from the imported app.analytics2.AnalyticsTracker used for analytics2Tracker, so the two
   * trackers cannot be swapped by accident.
   */
  public static  ScanQrViewModel provideSummaryStore(ScanQRSummaryModule module, 
      PayNow200ViewModel paynow200ucdViewModel, ContentApi contentApi, ContactRepository contactRepository, StorageSession storageSession, app.payment.repository.AnalyticsTracker contactManager, Gson gson, ApiConfig apiConfig, PayNowApi payNowApi, CrbAdhocApi crbAdhocApi, PaymentApi paymentApi, RulesManager rulesManager, AnalyticsTracker analytics2Tracker, EventBus eventBus
      ) {
    // All thirteen arguments go to createSummaryStore in its declared order, which is also the
    // constructor order.
    return Preconditions.checkNotNull(module.createSummaryStore(paynow200ucdViewModel, contentApi, contactRepository, storageSession, contactManager, gson, apiConfig, payNowApi, crbAdhocApi, paymentApi, rulesManager, analytics2Tracker, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
