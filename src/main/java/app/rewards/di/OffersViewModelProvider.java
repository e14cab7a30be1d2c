/*
 * Exposes OffersModule.provideOffersViewModel as a static call that forwards storage, content API
 * and analytics and rejects a null view model.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel;
import app.content.ContentApi;
import id.Analytics2;
import app.bridge.StorageSession;

public final class OffersViewModelProvider implements bo.d_2<RewardsRedeemViewModel> {
  public static RewardsRedeemViewModel createOffersViewModel(OffersModule instance,
      StorageSession storage, ContentApi api, Analytics2 analytics) {
    // Arguments pass through in the module's order; a null return raises NullPointerException with
    // the quoted message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideOffersViewModel(storage, api, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
