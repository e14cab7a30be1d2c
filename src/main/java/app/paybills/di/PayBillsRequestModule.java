/*
 * Creates the bill content view model from session, content, rules and Gson dependencies and wraps
 * it in a ViewModelFactory exposed under the FRAGMENT name.
 */
package app.paybills.di;

import app.billpay2.BillPayContentViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class PayBillsRequestModule {

    // The payment service is requested but not handed to the view model.
    BillPayContentViewModel createPayBillsRequest(
            StorageSession session, ContentApi api, BillPaymentService service, RulesManager mgr, Gson gson) {
        return new BillPayContentViewModel(session, api, mgr, gson);
    }

    /**
     * Only a request qualified with FRAGMENT receives this factory; it wraps the
     * BillPayContentViewModel passed in, so a caller must first hold that view model.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createPayBillsViewModelFactory(BillPayContentViewModel vm) {
        return new ViewModelFactory<BillPayContentViewModel>(vm);
    }
}
