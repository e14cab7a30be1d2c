/*
 * Creates the RewardsAndOffersViewModel from six collaborators, namely storage, content API,
 * analytics, rules manager, Gson and the IxteNexManager, then wraps that instance in a factory
 * qualified as FRAGMENT.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsAndOffersViewModel;
import com.google.gson.Gson;
import app.content.ContentApi;
import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

import ixtenex.IxteNexManager;
import rules.RulesManager;
import id.Analytics2;

public class RewardsAndOffersModule {
    /**
     * Parameters reach the constructor in the same order they are declared, so reordering either
     * side must be done on both.
     */
    RewardsAndOffersViewModel provideRewardsAndOffersViewModel(StorageSession storage, ContentApi api, Analytics2 analytics, RulesManager rulesManager, Gson gson, IxteNexManager ixteNexManager) {
        return new RewardsAndOffersViewModel(storage, api, analytics, rulesManager, gson, ixteNexManager);
    }

    /**
     * Named FRAGMENT so this factory can be told apart from other ViewModelProvider.Factory
     * bindings; it wraps the view model supplied by the method above.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(RewardsAndOffersViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
