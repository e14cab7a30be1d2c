/*
 * Creates the confirm and review screen's objects: provideRepository builds a
 * PayBillsEnterAmountViewModel, provideViewModel takes one as its last argument along with an
 * ApiConfig to build a PayBillsConfirmReviewViewModel, and provideFragmentFactory wraps that view
 * model in a ViewModelFactory.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import core.ApiConfig;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.payments.PayBillsConfirmReviewViewModel;
import app.payments.PayBillsEnterAmountViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class ConfirmReviewModule {

    PayBillsConfirmReviewViewModel provideViewModel(StorageSession storageSession, Gson gson, RulesManager rulesManager, ContentApi contentApi, ApiConfig apiConfig, BillPayApi billPayApi, PayBillsEnterAmountViewModel remoteDataSource) {
        return new PayBillsConfirmReviewViewModel(storageSession, gson, rulesManager, contentApi, apiConfig, billPayApi, remoteDataSource);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayBillsConfirmReviewViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    /**
     * Constructs the same type with the same arguments as EnterAmountModule.provideRepository; a
     * change to that constructor needs matching edits in both modules.
     */
    PayBillsEnterAmountViewModel provideRepository(StorageSession tokenManager, ContentApi contentApi, Gson gson, RulesManager rulesManager, IxteNexManager bdManager) {
        return new PayBillsEnterAmountViewModel(tokenManager, contentApi, gson, rulesManager, bdManager);
    }


}
