/*
 * Asks OdysseyNricModule for the FRAGMENT factory wrapping an OdysseyFlashNricViewModel. A null
 * result raises a NullPointerException with the fixed message.
 */
package app.odyssey.di;

import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.pt3.odyssey.viewmodel.OdysseyFlashNricViewModel;

public final class OdysseyNricFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(OdysseyNricModule instance,
      OdysseyFlashNricViewModel model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideNricFragmentFactory(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
