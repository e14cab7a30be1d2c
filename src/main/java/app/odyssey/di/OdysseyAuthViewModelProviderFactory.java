/*
 * Produces the "FRAGMENT" ViewModelProvider.Factory for CardRegistrationViewModel by calling
 * OdysseyAuthViewModelModule.provideFragmentViewModelFactory and passing its result through
 * Preconditions.checkNotNull.
 */
package app.odyssey.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.odyssey.viewmodel.CardRegistrationViewModel;

public final class OdysseyAuthViewModelProviderFactory implements d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(OdysseyAuthViewModelModule module,
      CardRegistrationViewModel viewModel) {
    return Preconditions.checkNotNull(module.provideFragmentViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
