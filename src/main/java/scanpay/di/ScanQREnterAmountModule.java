/*
 * Builds a PayNowSofViewModel from seven services, including the IxteNexManager and the transfer
 * service, and wraps it in a ViewModelFactory under the FRAGMENT name. The view model is created
 * first and then fed to the factory method.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import paymentapi.TransferService;
import app.viewmodel.ViewModelFactory;
import com.google.gson.Gson;
import app.payment.scan.PayNowSofViewModel;

import javax.inject.Named;

public class ScanQREnterAmountModule {
    /**
     * ApiConfig comes third and the transfer service last; the constructor receives them in
     * exactly this order.
     */
    PayNowSofViewModel createEnterAmountRepository(StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager, IxteNexManager ixteNexManager, TransferService transferService) {
        return new PayNowSofViewModel(
            storageSession, contentApi, apiConfig, gson, rulesManager, ixteNexManager, transferService);
    }

    /**
     * The FRAGMENT qualifier keeps this factory apart from others of the same type.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createEnterAmountViewModelFactory(PayNowSofViewModel payNowSofViewModel) {
        return new ViewModelFactory<>(payNowSofViewModel);
    }
}
