/*
 * Builds a CardsBillsRefreshViewModel through provideForm from storage session, content API, rules
 * manager and Gson, and wraps a given instance of it in a ViewModelFactory.
 */
package app.payment.di2;

import app.viewmodel.ViewModelFactory;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.viewmodel.CardsBillsRefreshViewModel;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentFormModule {

    /**
     * The FRAGMENT name keeps this factory apart from other ViewModelProvider.Factory bindings;
     * consumers must use the same name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(CardsBillsRefreshViewModel viewModel) {
        return new ViewModelFactory<>(viewModel);
    }

    CardsBillsRefreshViewModel provideForm(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new CardsBillsRefreshViewModel(storageSession, contentApi, rulesManager, gson);
    }
}
