/*
 * Builds the enter-amount view model from seven services, including the IxteNex manager and the
 * transfer service. It also wraps that view model in a ViewModelProvider.Factory named "FRAGMENT".
 */
package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.PayCardEnterAmountViewModel;
import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import paymentapi.TransferService;

import com.google.gson.Gson;

import javax.inject.Named;

public class DradeLinEnterAmountModule {

    /**
     * All seven arguments reach PayCardEnterAmountViewModel in the same order they are declared
     * here. Any reordering of the constructor must be mirrored here and in
     * EnterAmountPresenterProvider.
     */
    PayCardEnterAmountViewModel providePresenter(StorageSession storageSession,
                                        ContentApi contentApi,
                                        PaymentsApi paymentsApi,
                                        Gson gson,
                                        RulesManager rulesHelper,
                                        IxteNexManager ddropManager,
                                        TransferService transferService) {
        return new PayCardEnterAmountViewModel(storageSession,
                contentApi,
                paymentsApi,
                gson,
                rulesHelper,
                ddropManager,
                transferService);
    }

    /**
     * The factory is built around the view model passed in, so it depends on the presenter binding
     * above.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayCardEnterAmountViewModel paymentPresenter) {
        return new ViewModelFactory<>(paymentPresenter);
    }

}
