/*
 * Exposes WebviewModule.provideFragmentFactory statically, passing in a RewardsContentViewModel
 * and rejecting a null factory.
 */
package app.rewards.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsContentViewModel;

public final class WebviewFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory createFragmentFactory(WebviewModule instance,
      RewardsContentViewModel viewModel) {
    // A null factory from the module raises NullPointerException with the quoted message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
