/*
 * Builds an AddBillPayeeAdhocViewModel and wraps it in a ViewModelFactory exposed under the
 * FRAGMENT name.
 */
package app.paybills.di;

import app.billpay2.AddBillPayeeAdhocViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class SummaryRequestModule {

    /**
     * RulesManager and Gson arrive as mgr then gson, but the constructor takes gson first, so the
     * pair is swapped; the remaining three keep their order.
     */
    AddBillPayeeAdhocViewModel createSummaryRequest(
            RulesManager mgr, Gson gson, StorageSession session, ContentApi api, BillPaymentService service) {
        return new AddBillPayeeAdhocViewModel(gson, mgr, session, api, service);
    }

    /**
     * The FRAGMENT qualifier is needed to receive this factory around the given view model.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createSummaryViewModelFactory(AddBillPayeeAdhocViewModel vm) {
        return new ViewModelFactory<AddBillPayeeAdhocViewModel>(vm);
    }
}
