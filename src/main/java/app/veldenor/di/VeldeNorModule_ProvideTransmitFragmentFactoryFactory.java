/*
 * Static helper that calls VeldeNorModule.provideTransmitFragmentFactory and throws
 * NullPointerException, with a message from DIct._getString, when the factory comes back null.
 */
package app.veldenor.di;

import androidx.lifecycle.ViewModelProvider;

import auth.content.TransmitAuthViewModel;

import app.util3.J0eS.DIct;

public final class VeldeNorModule_ProvideTransmitFragmentFactoryFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideTransmitFragmentFactory(VeldeNorModule instance,
      TransmitAuthViewModel service) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideTransmitFragmentFactory(service), DIct._getString("4249"));
  }
}
