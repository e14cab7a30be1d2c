/*
 * Builds the enter-amount screen's objects: one method constructs a new
 * ScanQrAccountSelectViewModel from eight services, and the other wraps a supplied instance in a
 * ViewModelFactory. No state is kept between calls.
 */
package app.scanpay.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api3.PaymentApi;
import app.payment.qr2.ScanQrAccountSelectViewModel;
import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import core.ApiConfig;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

import javax.inject.Named;

public class EnterAmountModule {
    ScanQrAccountSelectViewModel provideEnterAmountPresenter(StorageSession storageSession,
                                                     ContentApi contentApi, ApiConfig apiConfig,
                                                     Gson gson, RulesManager rulesManager,
                                                     IxteNexManager ixteNexManager,
                                                     PaymentApi paymentApi, TransferService transferService) {
        // Arguments follow the parameter order one to one; ScanQrModule and ConfirmReviewModule
        // make the same construction call.
        return new ScanQrAccountSelectViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, paymentApi, transferService);
    }

    /**
     * Qualified as FRAGMENT, so only injection points that ask for that name receive it.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentBinder(ScanQrAccountSelectViewModel scanQrPresenter){
        return new ViewModelFactory<>(scanQrPresenter);
    }
}
