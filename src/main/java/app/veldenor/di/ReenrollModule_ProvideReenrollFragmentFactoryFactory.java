package app.veldenor.di;

import androidx.lifecycle.N_2;

import auth.content.AuthContentViewModel;

import app.util3.J0eS.DIct;

public final class ReenrollModule_ProvideReenrollFragmentFactoryFactory implements bo.d_2<N_2.b_2> {
  /**
   * Delegates straight to the module's provideReenrollFragmentFactory.
   */
  public static N_2.b_2 provideReenrollFragmentFactory(ReenrollModule instance,
      AuthContentViewModel service) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideReenrollFragmentFactory(service), DIct._getString("4273"));
  }
}
