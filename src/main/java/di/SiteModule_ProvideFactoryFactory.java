package di;

import androidx.lifecycle.N_2;

import app.login4.ConfigViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class SiteModule_ProvideFactoryFactory
    implements Factory<N_2.b_2> {

  /**
   * The same null check, applied to the factory built around the given ConfigViewModel.
   */
  public static N_2.b_2 proxyProvideSiteFactory(
          SiteModule instance,
          ConfigViewModel configViewModel) {
    return Preconditions.checkNotNull(
        instance.provideSiteFactory(configViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
