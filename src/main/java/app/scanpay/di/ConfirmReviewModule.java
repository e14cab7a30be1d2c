/*
 * Builds the confirm-review objects in a chain: provideConfirmReviewModel creates a
 * ScanQrAccountSelectViewModel, provideConfirmReviewPresenter combines that with further services
 * into a ScanQrPayViewModel, and provideFragmentBinder hands the pay view model to a
 * ViewModelFactory. Each method constructs a new object per call and keeps no state of its own.
 */
package app.scanpay.di;

import androidx.lifecycle.ViewModelProvider;

import app.payment.qr2.ScanQrAccountSelectViewModel;
import app.payment.qr2.ScanQrPayViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api2.PayNowApi;
import app.payment.api3.PaymentApi;
import paymentapi.TransferService;
import core.ApiConfig;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class ConfirmReviewModule {
    ScanQrPayViewModel provideConfirmReviewPresenter(ScanQrAccountSelectViewModel scanQrAccountSelectViewModel, StorageSession storageSession,
                                                     Gson gson, RulesManager rulesManager,
                                                     ApiConfig apiConfig, ContentApi contentApi,
                                                     PayNowApi payNowApi, PaymentApi paymentApi) {
        // contentApi and apiConfig are passed in the reverse of this method's parameter order,
        // matching the constructor's order; the remaining arguments follow the parameter list.
        return new ScanQrPayViewModel(scanQrAccountSelectViewModel, storageSession, gson, rulesManager, contentApi, apiConfig, payNowApi, paymentApi);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentBinder(ScanQrPayViewModel confirmReviewPresenter){
        return new ViewModelFactory<>(confirmReviewPresenter);
    }

    ScanQrAccountSelectViewModel provideConfirmReviewModel(StorageSession storageSession,
                                                           ContentApi contentApi,
                                                           ApiConfig apiConfig,
                                                           Gson gson, RulesManager rulesManager,
                                                           IxteNexManager ixteNexManager,
                                                           PaymentApi paymentApi,
                                                           TransferService transferService) {
        return new ScanQrAccountSelectViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager,
                paymentApi, transferService);
    }

}
