package di;

import androidx.lifecycle.N_2;

import app.login4.AllowedUrlChecker;
import app.di8.Factory;
import app.di8.Preconditions;

public final class MicrositeModule_ProvideFactoryFactory
    implements Factory<N_2.b_2> {

  /**
   * The same null check, applied to the factory built around the given AllowedUrlChecker.
   */
  public static N_2.b_2 proxyProvideMicrositeFactory(
          MicrositeModule instance,
          AllowedUrlChecker micrositeViewModel) {
    return Preconditions.checkNotNull(
        instance.provideMicrositeFactory(micrositeViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
