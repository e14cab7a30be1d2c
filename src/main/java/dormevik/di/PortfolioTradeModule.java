/*
 * Builds a MutualFundPortfolioViewModel from the storage session, content API, rules manager, Gson
 * and FeatureFlags. It exposes the view model through a SingleInstanceViewModelFactory qualified
 * as "FRAGMENT", and the factory provider takes the view model that the first provider returns.
 */
package dormevik.di;

import wealth.dashboard.MutualFundPortfolioViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import features.FeatureFlags;

import com.google.gson.Gson;

import javax.inject.Named;

public class PortfolioTradeModule {

    MutualFundPortfolioViewModel providePortfolioTradePresenter(StorageSession storageSession,
                                 ContentApi contentApi,
                                 RulesManager rulesManager,
                                 Gson gson,
                                 FeatureFlags featureFlags
                                 ) {

        // FeatureFlags comes last, after Gson, matching both the parameter list and the argument
        // order in PortfolioTradeModule_ProvidePresenterFactory.
        return new MutualFundPortfolioViewModel(storageSession, contentApi, rulesManager, gson, featureFlags);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(MutualFundPortfolioViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
