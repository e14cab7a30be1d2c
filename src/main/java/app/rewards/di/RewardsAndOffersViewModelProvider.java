/*
 * Exposes RewardsAndOffersModule.provideRewardsAndOffersViewModel as a static call that forwards
 * all six dependencies unchanged.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsAndOffersViewModel;
import com.google.gson.Gson;
import app.content.ContentApi;
import app.bridge.StorageSession;

import ixtenex.IxteNexManager;
import rules.RulesManager;
import id.Analytics2;

public final class RewardsAndOffersViewModelProvider implements bo.d_2<RewardsAndOffersViewModel> {
  public static RewardsAndOffersViewModel createRewardsAndOffersViewModel(
      RewardsAndOffersModule instance, StorageSession storage, ContentApi api, Analytics2 analytics,
      RulesManager rulesManager, Gson gson, IxteNexManager ixteNexManager) {
    // The six arguments are passed in declaration order to the module; if it returns null, a
    // NullPointerException with the quoted message is thrown rather than handing null to the
    // caller.
    return dagger.internal.Preconditions.checkNotNull(instance.provideRewardsAndOffersViewModel(storage, api, analytics, rulesManager, gson, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
