/*
 * Static helper that calls ReenrollModule.provideReenrollFragmentFactory and throws
 * NullPointerException, with a message from DIct._getString, if the result is null.
 */
package app.veldenor.di;

import androidx.lifecycle.ViewModelProvider;

import auth.content.AuthContentViewModel;

import app.util3.J0eS.DIct;

public final class ReenrollModule_ProvideReenrollFragmentFactoryFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideReenrollFragmentFactory(ReenrollModule instance,
      AuthContentViewModel service) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideReenrollFragmentFactory(service), DIct._getString("4273"));
  }
}
