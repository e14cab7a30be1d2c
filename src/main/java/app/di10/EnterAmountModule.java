/*
 * Supplies the enter-amount fragment's objects: provideRepository builds a
 * PayBillsEnterAmountViewModel from five dependencies, and provideFragmentFactory wraps such a
 * view model in a ViewModelFactory. The type provideRepository returns is the very type
 * provideFragmentFactory takes.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.payments.PayBillsEnterAmountViewModel;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class EnterAmountModule {

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PayBillsEnterAmountViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    PayBillsEnterAmountViewModel provideRepository(StorageSession tokenManager, ContentApi contentApi, Gson gson, RulesManager rulesManager, IxteNexManager bdManager) {
        return new PayBillsEnterAmountViewModel(tokenManager, contentApi, gson, rulesManager, bdManager);
    }
}
