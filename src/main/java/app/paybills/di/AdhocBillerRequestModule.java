/*
 * Builds the merchant view model for the ad hoc biller flow, then wraps it in a ViewModelFactory
 * published under the FRAGMENT name.
 */
package app.paybills.di;

import app.billpay2.BillPayMerchantViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class AdhocBillerRequestModule {

    /**
     * Gson and RulesManager arrive as mgr then gson, but the constructor takes gson before mgr, so
     * check both orders when adding a parameter.
     */
    BillPayMerchantViewModel createAdhocBillerRequest(BillPaymentService service, StorageSession session, ContentApi api, RulesManager mgr, Gson gson) {
        return new BillPayMerchantViewModel(service, session, api, gson, mgr);
    }

    /**
     * Consumers must request the FRAGMENT qualifier to receive this factory built around the given
     * view model.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createAdhocBillerViewModelFactory(BillPayMerchantViewModel vm) {
        return new ViewModelFactory<BillPayMerchantViewModel>(vm);
    }
}
