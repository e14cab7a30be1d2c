/*
 * Supplies the adhoc payee fragment's objects: provideRemoteDataSource builds a
 * PayEnterAmountViewModel, provideViewModel takes one as its last argument to build an
 * AddBillPayeeAdhocViewModel, and provideFragmentFactory wraps that view model type in a
 * ViewModelFactory. Each call constructs a new instance.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import paybills.api.BillPaymentService;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import payments.AddBillPayeeAdhocViewModel;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class AdhocModule {

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(AddBillPayeeAdhocViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    PayEnterAmountViewModel provideRemoteDataSource(StorageSession tokenManager, ContentApi contentApi, Gson gson, RulesManager rulesManager, IxteNexManager bdManager) {
        return new PayEnterAmountViewModel(tokenManager, contentApi, gson, rulesManager, bdManager);
    }

    /**
     * Parameters arrive as RulesManager then Gson, but the constructor receives Gson first; the
     * other five keep their order.
     */
    AddBillPayeeAdhocViewModel provideViewModel(RulesManager rulesManager, Gson gson, StorageSession storageSession, ContentApi contentApi, BillPayApi billPayApi, BillPaymentService billPaymentService, PayEnterAmountViewModel remoteDataSource) {
        return new AddBillPayeeAdhocViewModel( gson,  rulesManager, storageSession, contentApi, billPayApi, billPaymentService, remoteDataSource);
    }




}
