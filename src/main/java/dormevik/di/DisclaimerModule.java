/*
 * Builds a WealthDashboard200ViewModel from the storage session, content API, rules manager and
 * Gson, and wraps it in a SingleInstanceViewModelFactory published under the "FRAGMENT" qualifier
 * for injection points that request that name.
 */
package dormevik.di;

import wealth.dashboard.WealthDashboard200ViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class DisclaimerModule {

    WealthDashboard200ViewModel provideDisclaimerPresenter(StorageSession storageSession,
                                  ContentApi contentApi,
                                  RulesManager rulesManager,
                                  Gson gson) {
        // Creates a new view model on each call, with the arguments in parameter order.
        return new WealthDashboard200ViewModel(storageSession, contentApi, rulesManager, gson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(WealthDashboard200ViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
