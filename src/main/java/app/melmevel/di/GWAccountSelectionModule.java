/*
 * Builds GWAccountSelectionViewModel from the session, content API, rules manager and Gson. It
 * then wraps that one instance in a factory qualified as "FRAGMENT".
 */
package app.melmevel.di;

import app.melmevel.GWAccountSelectionViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import com.google.gson.Gson;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies GWAccountSelectionViewModel and a FRAGMENT-qualified factory for it (GWAccountSelectionFragment).
 */
public class GWAccountSelectionModule {

    GWAccountSelectionViewModel provideGWAccountSelectionViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        return new GWAccountSelectionViewModel(storageSession, contentApi, rulesManager, gson);
    }

    /**
     * The FRAGMENT qualifier sets this factory apart from other ViewModelProvider.Factory
     * bindings. It receives the finished view model rather than a provider of it.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(GWAccountSelectionViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
