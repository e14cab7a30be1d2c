package app.telnorex;

import app.zalrotec.ZalroTecViewModel;

import androidx.lifecycle.N_2;

import app.di8.Factory;
import app.di8.Preconditions;

public final class NamedFragmentAdapterFactory implements Factory<N_2.b_2> {
  /**
   * Static entry point that calls the module method and rejects a null result, because the binding
   * is non-nullable.
   */
  public static N_2.b_2 provideFragmentAdapter(TelnoRexProvidersModule instance, ZalroTecViewModel presenter) {
    return Preconditions.checkNotNull(instance.provideFragmentAdapter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
