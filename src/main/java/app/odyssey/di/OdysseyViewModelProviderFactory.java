/*
 * Produces the ViewModelProvider.Factory for PreloginRegistrationViewModel by calling
 * BiometricRegistrationModule.provideBiometricRegistrationFragmentFactory and passing its result
 * through Preconditions.checkNotNull.
 */
package app.odyssey.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PreloginRegistrationViewModel;

public final class OdysseyViewModelProviderFactory implements d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(BiometricRegistrationModule module,
      PreloginRegistrationViewModel viewModel) {
    return Preconditions.checkNotNull(module.provideBiometricRegistrationFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
