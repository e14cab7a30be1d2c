/*
 * Creates the bill category view model and wraps it in a ViewModelFactory exposed under the
 * FRAGMENT name for the category screen.
 */
package app.paybills.di;

import app.billpay2.BillPayCategoryViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class CategoryRequestModule {

    /**
     * The constructor takes gson before mgr, the reverse of this method's parameter order, so the
     * two are swapped on the way through.
     */
    BillPayCategoryViewModel createCategoryRequest(BillPaymentService service, StorageSession session, ContentApi api, RulesManager mgr, Gson gson) {
        return new BillPayCategoryViewModel(service, session, api, gson, mgr);
    }

    /**
     * Only a request qualified with FRAGMENT receives this factory, which wraps the view model
     * handed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createCategoryViewModelFactory(BillPayCategoryViewModel vm) {
        return new ViewModelFactory<BillPayCategoryViewModel>(vm);
    }
}
