/*
 * Builds a CrbCurrencyListViewModel from session, content, rules and Gson dependencies, then wraps
 * that instance in a ViewModelFactory marked with the name FRAGMENT. Code asking for that named
 * factory gets this view model back from it.
 */
package app.payment.di2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import app.payment.viewmodel.CrbCurrencyListViewModel;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class PaymentViewModelModule2 {

    /**
     * Constructs a new view model from the four arguments each time it is called.
     */
    CrbCurrencyListViewModel provideRepository(StorageSession storageSession, ContentApi multiContentApi, RulesManager cxLBrokerClient, Gson gson) {
        return new CrbCurrencyListViewModel(storageSession, multiContentApi, cxLBrokerClient, gson);
    }

    /**
     * Injection sites must use the same FRAGMENT name to get this factory, which is built around
     * the single instance passed in.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(CrbCurrencyListViewModel threadHubViewModel) {
        return new ViewModelFactory<>(threadHubViewModel);
    }
}
