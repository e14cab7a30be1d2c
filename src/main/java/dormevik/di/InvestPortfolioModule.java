/*
 * Builds a WealthDashboardViewModel from the storage session, content API, rules manager, Gson,
 * the DormeVik service and the MFA presenter, then wraps it in a SingleInstanceViewModelFactory
 * qualified as "FRAGMENT". Unlike the four-dependency dashboard modules, this one also pulls in
 * the DormeVik service and MfaPresenter.
 */
package dormevik.di;

import wealth.dashboard.WealthDashboardViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.mfa.MfaPresenter;
import app.dormevik.DormeVikService2;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Named;

public class InvestPortfolioModule {

    WealthDashboardViewModel provideInvestPortfolioPresenter(StorageSession storageSession,
                                                             ContentApi contentApi,
                                                             RulesManager rulesManager,
                                                             Gson gson,
                                                             DormeVikService2 dormeVikService,
                                                             MfaPresenter mfaPresenter) {
        // Constructor arguments follow parameter order, and each call creates a new instance.
        return new WealthDashboardViewModel(storageSession, contentApi, rulesManager, gson, dormeVikService, mfaPresenter);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(WealthDashboardViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
