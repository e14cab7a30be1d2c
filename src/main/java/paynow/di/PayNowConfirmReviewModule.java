/*
 * Supplies the confirm-review screen's PayNowPaymentViewModel, plus a ViewModelProvider.Factory
 * qualified as @Named("FRAGMENT") and built around a given instance of that view model.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api2.PayNowApi;
import core.ApiConfig;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;
import paynow.viewmodel.PayNowPaymentViewModel;

public class PayNowConfirmReviewModule {

    PayNowPaymentViewModel providePayNowConfirmReviewViewModel(StorageSession session,
                                                               Gson gson,
                                                               RulesManager rulesManager,
                                                               ApiConfig apiConfig,
                                                               ContentApi contentApi,
                                                               PayNowApi payNowApi) {
        // The constructor takes contentApi before apiConfig. That is the reverse of this method's
        // parameter order, so the two swap places here.
        return new PayNowPaymentViewModel(session, gson, rulesManager, contentApi, apiConfig,
                payNowApi);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayNowPaymentViewModel viewModel) {
        // The factory is handed an already built view model and does not construct one itself.
        return new ViewModelFactory<>(viewModel);
    }
}
