package app.telnorex;

import app.zalrotec.ZalroTecViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

public final class NamedFragmentAdapterFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Static provision helper that obtains the fragment ViewModelProvider.Factory from the module
   * for the given presenter and fails with the stated message if it is null.
   */
  public static ViewModelProvider.Factory provideFragmentAdapter(TelnoRexProvidersModule instance, ZalroTecViewModel presenter) {
    return Preconditions.checkNotNull(instance.provideFragmentAdapter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
