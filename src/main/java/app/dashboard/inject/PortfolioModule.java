/*
 * Builds a LoanOfferViewModel from five dependencies and wraps a built model in a factory tagged
 * @Named("FRAGMENT"). The wrapping step takes the model as input, so construction comes first.
 */
package app.dashboard.inject;

import app.dashboard.LoanOfferViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import events.EventBus;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class PortfolioModule {

    LoanOfferViewModel providePortfolio(StorageSession sessionManager, ContentApi contentAPI,
                                        CitiMobileApi cmAPIViewModel,
                                        EventBus eventBus, RulesManager settings){
        // The five parameters go to the constructor in unchanged order, matching PortfolioFactory.
        return new LoanOfferViewModel(sessionManager, contentAPI, cmAPIViewModel, eventBus, settings);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory providePortfolioFragmentFactory(LoanOfferViewModel model){
        return new SingleInstanceViewModelFactory<>(model);
    }
}
