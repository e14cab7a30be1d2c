/*
 * Static bridge that calls ScanQrModule.provideScanQrState to build a QrPaymentViewModel from a
 * ScanQrAccountSelectViewModel and twelve services, returning the result after a
 * Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import app.payment.qr2.QrPaymentViewModel;
import app.payment.qr2.ScanQrAccountSelectViewModel;
import app.content.ContentApi;
import paynow.ContactRepository;
import app.bridge.StorageSession;
import app.payment.repository.AnalyticsTracker;
import com.google.gson.Gson;
import core.ApiConfig;
import app.payment.api2.PayNowApi;
import transfer.crbadhoc.api.CrbAdhocApi;
import app.payment.api3.PaymentApi;
import rules.RulesManager;
import events.EventBus;
import app.di8.Factory;
import app.di8.Preconditions;

public final class ScanQrStateFactory implements Factory<QrPaymentViewModel> {
  /**
   * The analytics parameter names app.analytics2.AnalyticsTracker in full because the imported
   * AnalyticsTracker is the app.payment.repository type used for tracker; mixing the two up does
   * not compile, since the types differ.
   */
  public static QrPaymentViewModel proxyProvideScanQrState(ScanQrModule instance,
      ScanQrAccountSelectViewModel scanQrPresenter, ContentApi contentApi,
      ContactRepository contactRepository, StorageSession storageSession,
      AnalyticsTracker tracker, Gson gson, ApiConfig apiConfig, PayNowApi payNowApi,
      CrbAdhocApi crbAdhocApi, PaymentApi paymentApi, RulesManager rulesManager,
      app.analytics2.AnalyticsTracker analytics, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.provideScanQrState(scanQrPresenter, contentApi, contactRepository, storageSession, tracker, gson, apiConfig, payNowApi, crbAdhocApi, paymentApi, rulesManager, analytics, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
