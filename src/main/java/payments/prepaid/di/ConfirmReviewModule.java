/*
 * Builds a PayBillsSubmitViewModel from six dependencies and wraps that instance in a
 * ViewModelFactory qualified as FRAGMENT, so the fragment's factory hands out the view model this
 * class constructed.
 */
package payments.prepaid.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import core.ApiConfig;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import paybills.api.BillPaymentService;
import paybills.viewmodel.PayBillsSubmitViewModel;

public class ConfirmReviewModule {


    PayBillsSubmitViewModel provideViewModel(StorageSession storageSession, Gson gson, RulesManager featureFlags, ApiConfig repository, ContentApi contentAPI, BillPaymentService billpayService){

        // The constructor takes contentAPI before repository, the reverse of this method's
        // parameter order.
        return new PayBillsSubmitViewModel(storageSession,gson,featureFlags,contentAPI,repository,billpayService);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayBillsSubmitViewModel viewModel){

        return new ViewModelFactory<>(viewModel);
    }

}
