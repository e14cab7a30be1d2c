/*
 * Wires the top-up screen: provideEnterAmountViewModel builds a PayEnterAmountViewModel,
 * provideSecondViewModel feeds it into a new IDPayBillMerchantViewModel, and only the merchant
 * view model is wrapped in the FRAGMENT-qualified ViewModelFactory.
 */
package payments.prepaid.di;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import rules.RulesManager;
import idpay.bills.api.BillPayApi;
import paybills.viewmodel.IDPayBillMerchantViewModel;
import paybills.viewmodel.PayEnterAmountViewModel;

public class TopUpModule {


    /**
     * Needs the enter-amount view model as its last argument, so that one must be obtainable
     * before the merchant view model can be built.
     */
    IDPayBillMerchantViewModel provideSecondViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager featureFlags, Gson gson, BillPayApi billPayApi, PayEnterAmountViewModel enterAmountViewModel){
        return  new IDPayBillMerchantViewModel(storageSession, contentApi, featureFlags, gson,billPayApi, enterAmountViewModel);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(IDPayBillMerchantViewModel viewModel){
        return new ViewModelFactory<>(viewModel);
    }

    PayEnterAmountViewModel provideEnterAmountViewModel(StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager featureFlags, IxteNexManager ixteNexManager){
        return  new PayEnterAmountViewModel(storageSession,contentApi,gson,featureFlags,ixteNexManager);
    }
}
