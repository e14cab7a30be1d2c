/*
 * Builds the scan-QR view models in two stages. First a PayNow200ViewModel is made from six
 * services, then it is passed with other services into a PayNowEnterAmountViewModel, and that
 * second instance is what gets wrapped in the FRAGMENT ViewModelFactory. The PayNow200ViewModel
 * must therefore exist before the enter-amount view model, and that one before the factory.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import ixtenex.IxteNexManager;
import app.payment.api2.PayNowApi;
import app.payment.scan.PayNowEnterAmountViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;
import paynow.viewmodel.PayNow200ViewModel;

import javax.inject.Named;

public class ScanQRModule {
    /**
     * This uses the six-argument PayNow200ViewModel constructor; ScanQRSummaryModule builds the
     * same type with a transfer service as a seventh argument.
     */
    PayNow200ViewModel createScanQRRepository(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager) {
        return new PayNow200ViewModel(storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager);
    }

    /**
     * ApiConfig comes before ContentApi in the parameters, but the constructor receives contentApi
     * before apiConfig. Keep this in mind when changing either order.
     */
    PayNowEnterAmountViewModel createScanQRStore(PayNow200ViewModel paynow200ucdViewModel, StorageSession storageSession, Gson gson, RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi, PayNowApi payNowApi) {
        return new PayNowEnterAmountViewModel(paynow200ucdViewModel, storageSession, gson, rulesManager, contentApi, apiConfig, payNowApi);
    }

    /**
     * Only the PayNowEnterAmountViewModel is wrapped, and the PayNow200ViewModel is reached
     * through it.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createScanQRViewModelFactory(PayNowEnterAmountViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}
