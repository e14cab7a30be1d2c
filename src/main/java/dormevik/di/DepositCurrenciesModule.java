/*
 * Builds a DepositsViewModel from seven services, including the dashboard navigator, the DormeVik
 * service and the accessibility manager. It exposes the view model through a
 * SingleInstanceViewModelFactory qualified as "FRAGMENT". The factory provider depends on the
 * output of the view model provider, so both are needed before the fragment's factory can be
 * built.
 */
package dormevik.di;

import wealth.dashboard.DepositsViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.dormevik.DormeVikService2;
import accessibility.AccessibilityManager2;
import navigation.DashboardNavigator;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class DepositCurrenciesModule {

    DepositsViewModel provideDepositCurrenciesPresenter(StorageSession storageSession,
                                                          ContentApi contentApi,
                                                          RulesManager rulesManager,
                                                          DashboardNavigator dashboardNavigator,
                                                        DormeVikService2 dormeVikService,
                                                          Gson gson,
                                                        AccessibilityManager2 accessibilityManager) {
        // Each call constructs a new view model, with the arguments in parameter order unchanged.
        return new DepositsViewModel(storageSession, contentApi, rulesManager, dashboardNavigator, dormeVikService, gson, accessibilityManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(DepositsViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
