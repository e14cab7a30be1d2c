/*
 * Creates the objects for the adhoc bill bottom sheet in three steps: provideRemoteDataSource
 * builds a PayEnterAmountViewModel, provideViewModel takes one such instance as its last argument
 * to build a BillPayViewModel, and provideFragmentFactory wraps a BillPayViewModel in a
 * ViewModelFactory.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.payments.BillPayViewModel;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class AdhocBottomSheetModule {


    BillPayViewModel provideViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson, BillPayApi billPayApi, PayEnterAmountViewModel remoteDataSource) {
        return new BillPayViewModel(storageSession, contentApi, rulesManager, gson, billPayApi, remoteDataSource);
    }

    /**
     * The StorageSession parameter is named tokenManager here; the IxteNexManager is needed only
     * by this method, not by provideViewModel.
     */
    PayEnterAmountViewModel provideRemoteDataSource(StorageSession tokenManager, ContentApi contentApi, Gson gson, RulesManager rulesManager, IxteNexManager bdManager) {
        return new PayEnterAmountViewModel(tokenManager, contentApi, gson, rulesManager, bdManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(BillPayViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}
