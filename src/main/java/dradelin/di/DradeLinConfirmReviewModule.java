/*
 * Builds the confirm-review PaymentViewModel from five services. It also wraps a PaymentViewModel
 * in a ViewModelProvider.Factory bound under the name "FRAGMENT".
 */
package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.PaymentViewModel;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class DradeLinConfirmReviewModule {

    /**
     * The "FRAGMENT" qualifier keeps this factory apart from any other ViewModelProvider.Factory
     * binding. The factory is built from the view model handed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PaymentViewModel paymentPresenter) {
        return new ViewModelFactory<>(paymentPresenter);
    }

    PaymentViewModel providePresenter(RulesManager rulesManager,
                                        Gson gson,
                                        StorageSession storageSession,
                                        ContentApi contentApi,
                                        PaymentsApi paymentsApi) {
        // The parameters go in the order they are declared. Keep that order in step with the
        // PaymentViewModel constructor if either changes.
        return new PaymentViewModel(rulesManager,
                gson,
                storageSession,
                contentApi,
                paymentsApi);
    }
}
