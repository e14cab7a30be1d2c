/*
 * Builds the scan screen's objects in a chain: provideScanQrPresenter creates a
 * ScanQrAccountSelectViewModel, provideScanQrState feeds that plus twelve services into a
 * QrPaymentViewModel, and provideFragmentBinder wraps the QrPaymentViewModel in a
 * ViewModelFactory. Because each step takes the previous step's output as a parameter, the binder
 * depends on the whole chain. Each call constructs new objects.
 */
package app.scanpay.di;

import app.payment.qr2.QrPaymentViewModel;
import app.payment.qr2.ScanQrAccountSelectViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import paynow.ContactRepository;
import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import app.payment.api2.PayNowApi;
import transfer.crbadhoc.api.CrbAdhocApi;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import app.payment.api3.PaymentApi;
import paymentapi.TransferService;
import events.EventBus;
import app.viewmodel.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class ScanQrModule {

    ScanQrAccountSelectViewModel provideScanQrPresenter(StorageSession storageSession,
                                                        ContentApi contentApi, ApiConfig apiConfig,
                                                        Gson gson, RulesManager rulesManager,
                                                        IxteNexManager ixteNexManager,
                                                        PaymentApi paymentApi, TransferService transferService) {
        return new ScanQrAccountSelectViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, paymentApi, transferService);
    }

    /**
     * Unlike EnterAmountModule, the FRAGMENT-qualified factory here wraps the QrPaymentViewModel,
     * not the ScanQrAccountSelectViewModel.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentBinder(QrPaymentViewModel scanQrState){
        return new ViewModelFactory<>(scanQrState);
    }

    /**
     * Two AnalyticsTracker types arrive: the imported app.payment.repository one as tracker, and
     * the app.analytics2 one written fully qualified because the simple name is already taken by
     * the import; both reach the constructor, tracker fifth and analytics twelfth.
     */
    QrPaymentViewModel provideScanQrState(ScanQrAccountSelectViewModel scanQrPresenter, ContentApi contentApi,
                                          ContactRepository contactRepository,
                                          StorageSession storageSession,
                                          AnalyticsTracker tracker, Gson gson, ApiConfig apiConfig,
                                          PayNowApi payNowApi, CrbAdhocApi crbAdhocApi,
                                          PaymentApi paymentApi, RulesManager rulesManager,
                                          app.analytics2.AnalyticsTracker analytics, EventBus eventBus) {
        return new QrPaymentViewModel(scanQrPresenter, contentApi, contactRepository, storageSession, tracker, gson, apiConfig, payNowApi, crbAdhocApi, paymentApi, rulesManager, analytics, eventBus);
    }
}
