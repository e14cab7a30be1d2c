/*
 * Builds a WealthDashboard230ViewModel from the same four services that DisclaimerModule uses
 * (storage session, content API, rules manager and Gson). It wraps the view model in a
 * SingleInstanceViewModelFactory qualified as "FRAGMENT", so the named factory is built around
 * this view model.
 */
package dormevik.di;

import wealth.dashboard.WealthDashboard230ViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class DiversificationIndexModule {

    WealthDashboard230ViewModel provideDiversificationIndexPresenter(StorageSession storageSession,
                                                                     ContentApi contentApi,
                            RulesManager rulesManager,
                  Gson gson) {

        // Creates a new view model on each call.
        return new WealthDashboard230ViewModel(storageSession, contentApi, rulesManager, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(WealthDashboard230ViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
