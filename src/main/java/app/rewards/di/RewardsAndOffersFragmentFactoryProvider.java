/*
 * Exposes RewardsAndOffersModule.provideFragmentFactory statically, passing in a
 * RewardsAndOffersViewModel and refusing a null factory.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsAndOffersViewModel;

public final class RewardsAndOffersFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory createFragmentFactory(RewardsAndOffersModule instance,
      RewardsAndOffersViewModel viewModel) {
    // A null factory from the module raises NullPointerException with the quoted message instead
    // of being returned.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
