/*
 * Creates the bill bottom sheet's objects: provideRemoteDataSource makes a
 * PayEnterAmountViewModel, provideViewModel consumes one to make a BillPayViewModelAlt, and
 * provideFragmentFactory wraps a BillPayViewModelAlt in a ViewModelFactory. The layout matches
 * AdhocBottomSheetModule except that the view model class is BillPayViewModelAlt.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.payments.BillPayViewModelAlt;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public  class BillBottomSheetModule {


    BillPayViewModelAlt provideViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson, BillPayApi billPayApi, PayEnterAmountViewModel remoteDataSource) {
        return new BillPayViewModelAlt( storageSession,  contentApi,  rulesManager,  gson, billPayApi,  remoteDataSource);
    }

    /**
     * IxteNexManager is consumed only here; provideViewModel does not take it.
     */
    PayEnterAmountViewModel provideRemoteDataSource(StorageSession tokenManager, ContentApi contentApi, Gson gson, RulesManager rulesManager, IxteNexManager bdManager) {
        return new PayEnterAmountViewModel(tokenManager, contentApi, gson, rulesManager, bdManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(BillPayViewModelAlt viewModel) {
        return new ViewModelFactory<>(viewModel);
    }
}
