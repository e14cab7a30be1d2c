/*
 * Static provider that asks SelfieModule for the selfie-capture ViewModelProvider.Factory built
 * from a ContentViewModel. Dagger's checkNotNull throws NullPointerException if the module returns
 * null.
 */
package app.telletro.di;

import androidx.lifecycle.ViewModelProvider;

import app.telletro.viewmodel.ContentViewModel;

public final class ProvidesBindingFactoryC implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideInstance(SelfieModule module,
      ContentViewModel viewmodel) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSelfieCaptureFactory(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
