/*
 * Asks OdysseyPreLoginCreateUserViewModelModule for the fragment factory wrapping a
 * UserRegistrationViewModel. A null result becomes a NullPointerException with the fixed message.
 */
package app.odyssey.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.odyssey.viewmodel.UserRegistrationViewModel;

public final class OdysseyViewModelStoreFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(
      OdysseyPreLoginCreateUserViewModelModule instance, UserRegistrationViewModel odysseyViewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(odysseyViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
