package app.veldenor.di;

import androidx.lifecycle.N_2;

import auth.content.TransmitAuthViewModel;

import app.util3.J0eS.DIct;

public final class VeldeNorModule_ProvideTransmitFragmentFactoryFactory implements bo.d_2<N_2.b_2> {
  /**
   * Delegates straight to the module's provideTransmitFragmentFactory.
   */
  public static N_2.b_2 provideTransmitFragmentFactory(VeldeNorModule instance,
      TransmitAuthViewModel service) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideTransmitFragmentFactory(service), DIct._getString("4249"));
  }
}
