/*
 * Builds the summary view models in two stages. First a PayNow200ViewModel is made from seven
 * services, then it is passed with twelve more services into a ScanQrViewModel, and only that view
 * model is wrapped in the FRAGMENT ViewModelFactory. The PayNow200ViewModel must therefore be
 * built before the ScanQrViewModel, and that one before the factory.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import paynow.ContactRepository;
import ixtenex.IxteNexManager;
import app.payment.api2.PayNowApi;
import app.payment.scan.ScanQrViewModel;
import rules.RulesManager;
import events.EventBus;
import app.payment.api3.PaymentApi;
import paymentapi.TransferService;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;
import paynow.viewmodel.PayNow200ViewModel;
import transfer.crbadhoc.api.CrbAdhocApi;

import javax.inject.Named;

public class ScanQRSummaryModule {
    /**
     * This uses the seven-argument PayNow200ViewModel constructor, which takes the transfer
     * service last; ScanQRModule uses a six-argument form.
     */
    PayNow200ViewModel createSummaryRepository(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager, TransferService transferService) {
        return new PayNow200ViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, transferService);
    }

    /**
     * This wraps the ScanQrViewModel made by createSummaryStore, not the PayNow200ViewModel from
     * createSummaryRepository.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createSummaryViewModelFactory(ScanQrViewModel scanQrViewModel) {
        return new ViewModelFactory<>(scanQrViewModel);
    }

  /**
   * There are two different AnalyticsTracker types here. The parameter named contactManager is
   * app.payment.repository.AnalyticsTracker, and analytics2Tracker is
   * app.analytics2.AnalyticsTracker. All thirteen arguments reach the constructor in the declared
   * order, starting with the PayNow200ViewModel from createSummaryRepository.
   */
  ScanQrViewModel createSummaryStore(
      PayNow200ViewModel paynow200ucdViewModel,
      ContentApi contentApi,
      ContactRepository contactRepository,
      StorageSession storageSession,
      app.payment.repository.AnalyticsTracker contactManager,
      Gson gson,
      ApiConfig apiConfig,
      PayNowApi payNowApi,
      CrbAdhocApi crbAdhocApi,
      PaymentApi paymentApi,
      RulesManager rulesManager,
      AnalyticsTracker analytics2Tracker,
      EventBus eventBus) {
    return new ScanQrViewModel(
        paynow200ucdViewModel,
        contentApi,
        contactRepository,
        storageSession,
        contactManager,
        gson,
        apiConfig,
        payNowApi,
        crbAdhocApi,
        paymentApi,
        rulesManager,
        analytics2Tracker,
        eventBus);
  }

}
