/*
 * Exposes OffersModule.provideFragmentFactory as a static call that feeds it a
 * RewardsRedeemViewModel and rejects a null result.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel;

public final class OffersFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory createFragmentFactory(OffersModule instance,
      RewardsRedeemViewModel viewModel) {
    // A null factory from the module raises a NullPointerException carrying the quoted message, so
    // callers never receive null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
