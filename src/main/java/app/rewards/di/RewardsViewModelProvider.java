/*
 * Exposes RewardsViewModelModule.provideRewardsViewModel as a static call taking storage and
 * content API.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemContentViewModel;
import app.content.ContentApi;
import app.bridge.StorageSession;

public final class RewardsViewModelProvider implements bo.d_2<RewardsRedeemContentViewModel> {
  public static RewardsRedeemContentViewModel createRewardsViewModel(
      RewardsViewModelModule instance, StorageSession storage, ContentApi api) {
    // If the module returns null, a NullPointerException with the quoted message is thrown.
    return dagger.internal.Preconditions.checkNotNull(instance.provideRewardsViewModel(storage, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
