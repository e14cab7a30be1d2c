package app.minelio.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

import exchangerate.ForeignExchangeViewModel;

public final class NamedFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Static entry mirroring MineLioModule.provideFragmentFactory, with the module instance
   * passed in rather than held.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(
      MineLioModule instance, ForeignExchangeViewModel enrollmentService) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(enrollmentService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
