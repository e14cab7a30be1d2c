/*
 * Asks OdysseyMainViewModelModule for the FRAGMENT factory wrapping a
 * FlashUserRegistrationViewModel. checkNotNull turns a null result into a NullPointerException
 * with the fixed message.
 */
package app.odyssey.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.odyssey.viewmodel.FlashUserRegistrationViewModel;

public final class OdysseyMainFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(
      OdysseyMainViewModelModule instance, FlashUserRegistrationViewModel model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
