/*
 * Supplies the enter-amount PayNow200ViewModel and a @Named("FRAGMENT") ViewModelProvider.Factory
 * that wraps a given PayNow200ViewModel. The TransferService parameter is the interface that
 * TransferServiceImpl implements, so the view model receives its transfer and FX calls through
 * that type.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import core.ApiConfig;
import rules.RulesManager;
import paymentapi.TransferService;
import app.viewmodel.ViewModelFactory;
import paynow.viewmodel.PayNow200ViewModel;

public class PaynowEnterAmountModule {
    /**
     * Of the modules shown, only this view model also takes IxteNexManager and TransferService;
     * all seven arguments are forwarded in the constructor's order.
     */
    PayNow200ViewModel providePaynowEnterAmountViewModel(StorageSession storageSession,
                                                         ContentApi contentApi,
                                                         ApiConfig apiConfig,
                                                         Gson gson,
                                                         RulesManager rulesManager,
                                                         IxteNexManager ixteNexManager,
                                                         TransferService transferService) {
        return new PayNow200ViewModel(storageSession, contentApi, apiConfig,
                gson, rulesManager, ixteNexManager, transferService);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayNow200ViewModel viewModel) {
        // As in the other pay-now modules, the factory is created around the instance it receives
        // rather than building a fresh view model.
        return new ViewModelFactory<>(viewModel);
    }
}
