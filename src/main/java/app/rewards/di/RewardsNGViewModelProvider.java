/*
 * Exposes RewardsNGModule.provideRewardsNGViewModel as a static call that forwards its five
 * dependencies and refuses a null view model.
 */
package app.rewards.di;

import app.analytics2.AnalyticsTracker;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsNGViewModel;
import app.content.ContentApi;
import rewards.RewardsCarouselService;
import app.bridge.StorageSession;

import rules.RulesManager;

public final class RewardsNGViewModelProvider implements bo.d_2<RewardsNGViewModel> {
  public static RewardsNGViewModel createRewardsNGViewModel(RewardsNGModule instance,
      StorageSession storage, ContentApi api, RulesManager rulesManager, AnalyticsTracker analytics,
      RewardsCarouselService rewardsRepository) {
    // Arguments go to the module in declaration order; a null return raises NullPointerException
    // with the quoted message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideRewardsNGViewModel(storage, api, rulesManager, analytics, rewardsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
