/*
 * Supplies the bill list fragment's objects: provideRemoteDataSource builds a
 * PayEnterAmountViewModel, provideRepository takes one as its last argument and returns an
 * IDPayBillsViewModel, and provideFragmentFactory wraps an IDPayBillsViewModel in a
 * ViewModelFactory.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import idpay.bills.api.BillPayApi;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.payments.IDPayBillsViewModel;
import paybills.viewmodel.PayEnterAmountViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class BillListModule {

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(IDPayBillsViewModel  viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    PayEnterAmountViewModel provideRemoteDataSource(StorageSession tokenManager, ContentApi contentApi, Gson gson, RulesManager rulesManager, IxteNexManager bdManager) {
        return new PayEnterAmountViewModel(tokenManager, contentApi, gson, rulesManager, bdManager);
    }

    /**
     * Returns the view model, not a repository; the argument order here (storage, content, rules,
     * Gson) differs from provideRemoteDataSource's (storage, content, Gson, rules), so match each
     * by type when editing.
     */
    IDPayBillsViewModel provideRepository(StorageSession tokenManager, ContentApi contentApi, RulesManager rulesManager, Gson gson, BillPayApi billPayApi, PayEnterAmountViewModel payEnterAmountViewModel) {
        return new IDPayBillsViewModel(tokenManager, contentApi, rulesManager, gson, billPayApi, payEnterAmountViewModel);
    }

 }
