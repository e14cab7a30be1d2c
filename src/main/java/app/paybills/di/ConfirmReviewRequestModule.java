/*
 * Creates the confirm-and-review view model from session, JSON, rules, content, configuration and
 * payment service dependencies, then wraps it in a FRAGMENT-named ViewModelFactory.
 */
package app.paybills.di;

import app.billpay2.PayBillsConfirmReviewViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import core.ApiConfig;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class ConfirmReviewRequestModule {

    /**
     * ApiConfig and ContentApi change places here: the method receives config before api, while
     * the constructor expects api before config.
     */
    PayBillsConfirmReviewViewModel createConfirmReviewRequest(
            StorageSession session, Gson gson, RulesManager mgr, ApiConfig config, ContentApi api, BillPaymentService service) {
        return new PayBillsConfirmReviewViewModel(session, gson, mgr, api, config, service);
    }

    /**
     * Requesters must use the FRAGMENT qualifier to receive this factory around the given view
     * model.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createConfirmReviewViewModelFactory(PayBillsConfirmReviewViewModel vm) {
        return new ViewModelFactory<PayBillsConfirmReviewViewModel>(vm);
    }
}
