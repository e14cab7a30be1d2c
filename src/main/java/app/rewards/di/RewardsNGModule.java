/*
 * Builds the RewardsNGViewModel from storage, content API, rules manager, analytics tracker and
 * carousel service, and wraps that instance in a factory qualified as FRAGMENT.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import app.analytics2.AnalyticsTracker;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsNGViewModel;
import app.content.ContentApi;
import rewards.RewardsCarouselService;
import app.bridge.StorageSession;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

import rules.RulesManager;

public class RewardsNGModule {
    /**
     * FRAGMENT distinguishes this factory from other ViewModelProvider.Factory bindings; it wraps
     * whichever RewardsNGViewModel is injected here.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(RewardsNGViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    /**
     * The carousel service arrives as rewardsRepository and is passed last; argument order matches
     * the constructor.
     */
    RewardsNGViewModel provideRewardsNGViewModel(StorageSession storage, ContentApi api, RulesManager rulesManager, AnalyticsTracker analytics, RewardsCarouselService rewardsRepository) {
        return new RewardsNGViewModel(storage, api,rulesManager, analytics, rewardsRepository);
    }

}
