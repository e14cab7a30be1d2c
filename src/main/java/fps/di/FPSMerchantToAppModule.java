/*
 * Builds the merchant-to-app screen's objects in three layers. First comes a PayNow200ViewModel,
 * then an A2aTransferPresenter made from it plus storage, content, config, Gson, rules,
 * IxteNexManager and FPSManager. Last is a ScanPayFpsViewModel that takes both of those along with
 * contacts, payment and ad-hoc transfer APIs, two analytics trackers, the event bus and an error
 * handler. Only the ScanPayFpsViewModel is wrapped in the ViewModelFactory named FRAGMENT.
 */
package fps.di;

import app.payment.a2a.ScanPayFpsViewModel;

import com.renvetro.mobile.payment.scanpay.fps.data.manager.FPSManager;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import javax.inject.Named;

import androidx.lifecycle.ViewModelProvider;

import app.payment.a2a.A2aTransferPresenter;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import paynow.ContactRepository;
import transfer.crbadhoc.api.CrbAdhocApi;
import ixtenex.IxteNexManager;
import events.EventBus;
import app.payment.api3.PaymentApi;
import paynow.viewmodel.PayNow200ViewModel;
import app.payment.api2.PayNowApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

public class FPSMerchantToAppModule {

    /**
     * Named ViewModel but returns an A2aTransferPresenter, built the same way as in
     * FPSEnterAmountModule.
     */
    A2aTransferPresenter provideMerchantToAppViewModel(PayNow200ViewModel payNow200ViewModel, StorageSession storageSession, ContentApi contentApi,
                                                   ApiConfig apiConfig, Gson gson, RulesManager rulesManager,
                                                   IxteNexManager ixteNexManager, FPSManager fpsManager) {
        return new A2aTransferPresenter(payNow200ViewModel, storageSession, contentApi, apiConfig, gson,
                rulesManager, ixteNexManager, fpsManager);
    }

    /**
     * Each call creates a new PayNow200ViewModel, built exactly as in the other FPS modules.
     */
    PayNow200ViewModel provideMerchantToAppRepository(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson,
                                                  RulesManager rulesManager, IxteNexManager ixteNexManager) {
        return new PayNow200ViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager);
    }

    /**
     * Named Presenter but returns a ScanPayFpsViewModel. Two AnalyticsTracker types arrive:
     * analytics is app.payment.repository.AnalyticsTracker, written out in full, and tracker is
     * the imported app.analytics2 one.
     */
    ScanPayFpsViewModel provideMerchantToAppPresenter(PayNow200ViewModel payNow200ViewModel, A2aTransferPresenter a2aTransferViewModel, ContentApi contentApi,
                                          ContactRepository contactRepository, StorageSession storageSession, app.payment.repository.AnalyticsTracker analytics, Gson gson,
                                          ApiConfig apiConfig, PayNowApi payNowApi, CrbAdhocApi crbAdhocApi,
                                          PaymentApi paymentApi, RulesManager rulesManager, AnalyticsTracker tracker,
                                          EventBus eventBus, CommonErrorHandler errorHandler,
                                          FPSManager fpsManager) {
        // All sixteen arguments pass through in the order received, from payNow200ViewModel first
        // to fpsManager last, with the presenter in second place.
        return new ScanPayFpsViewModel(payNow200ViewModel, a2aTransferViewModel, contentApi, contactRepository, storageSession, analytics, gson,
                apiConfig, payNowApi, crbAdhocApi, paymentApi,
                rulesManager, tracker, eventBus, errorHandler, fpsManager);
    }

    /**
     * The FRAGMENT factory here wraps the ScanPayFpsViewModel, not the A2aTransferPresenter that
     * FPSEnterAmountModule wraps.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideMerchantToAppFragmentFactory(ScanPayFpsViewModel scanPayViewModel) {
        return new ViewModelFactory<>(scanPayViewModel);
    }
}
