/*
 * Asks OdysseyStateModule for the FRAGMENT factory wrapping a TemporaryPasswordViewModel. A null
 * result becomes a NullPointerException with the fixed message.
 */
package app.odyssey.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.odyssey.viewmodel.TemporaryPasswordViewModel;

public final class OdysseyStateFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(OdysseyStateModule instance,
      TemporaryPasswordViewModel viewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideStateFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
