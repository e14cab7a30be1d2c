/*
 * Static provider that returns SelfieModule.provideSuccessFactory for a TelletroFlowViewModel. A
 * null result raises NullPointerException through Dagger's checkNotNull.
 */
package app.telletro.di;

import androidx.lifecycle.ViewModelProvider;

import app.telletro.viewmodel.TelletroFlowViewModel;

public final class ProvidesBindingFactoryE implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideInstance(SelfieModule module,
      TelletroFlowViewModel viewmodel) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSuccessFactory(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
