/*
 * Supplies the summary fragment's objects: provideRepository returns a new PayBills700ViewModel
 * built from storage session, content API, rules manager and Gson, and provideFragmentFactory
 * wraps that view model type in a ViewModelFactory. Nothing else in this file must be built before
 * the view model.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payments.PayBills700ViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

/**
 * The summary view model takes only four dependencies: no IxteNexManager and no
 * PayEnterAmountViewModel.
 */
public class SummaryModule {



    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayBills700ViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    PayBills700ViewModel provideRepository(StorageSession tokenManager, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new PayBills700ViewModel(tokenManager, contentApi, rulesManager, gson);
    }

}
