/*
 * Builds GWDashboardViewModel from the session, content API, rules manager and Gson. It exposes
 * that view model through a factory qualified as "FRAGMENT", which is handed that single instance.
 */
package app.melmevel.di;

import app.melmevel.GWDashboardViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

/**
 * Supplies GWDashboardViewModel and a FRAGMENT-qualified factory for it (GWVideoPlayerFragment).
 */
public class GWDashboardModule {

    GWDashboardViewModel provideGWDashboardViewModel(StorageSession storageSession,
                                  ContentApi contentApi,
                                  RulesManager rulesManager,
                                  Gson gson) {
        return new GWDashboardViewModel(storageSession, contentApi, rulesManager, gson);
    }

    /**
     * The qualifier lets a fragment ask for this factory by name. The factory is given the view
     * model built above, not a provider of it.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(GWDashboardViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
