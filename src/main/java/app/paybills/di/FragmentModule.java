/*
 * Creates a BillPayViewModel from five dependencies and wraps it in a ViewModelFactory published
 * under the FRAGMENT name.
 */
package app.paybills.di;

import app.billpay2.BillPayViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import paybills.api.BillPaymentService;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class FragmentModule {

    /**
     * Callers need the FRAGMENT qualifier to receive this factory built around the given
     * BillPayViewModel.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory createFragmentViewModelFactory(BillPayViewModel repo) {
        return new ViewModelFactory<BillPayViewModel>(repo);
    }

    /**
     * Returns a BillPayViewModel built from the arguments in the order they arrive;
     * PayBillsRepositoryFactory calls this method.
     */
    BillPayViewModel createPayBillsRepository(StorageSession session, ContentApi api, BillPaymentService service, RulesManager mgr, Gson gson) {
        return new BillPayViewModel(session, api, service, mgr, gson);
    }
}
