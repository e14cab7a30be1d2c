/*
 * Gets the fragment factory from NoScreenLockModule for a given PreLoginContentViewModel. A null
 * result is not returned: it throws a NullPointerException carrying the fixed message.
 */
package app.odyssey.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PreLoginContentViewModel;

public final class NoScreenLockFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(NoScreenLockModule instance,
      PreLoginContentViewModel model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideNoScreenLockFragmentFactory(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
