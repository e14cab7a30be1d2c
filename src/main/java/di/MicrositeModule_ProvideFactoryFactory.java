/*
 * Static bridge that calls provideMicrositeFactory on the given module instance and passes the
 * result to Preconditions.checkNotNull, along with a message about a null return from a
 * non-@Nullable provider.
 */
package di;

import androidx.lifecycle.ViewModelProvider;

import app.login4.AllowedUrlChecker;
import app.di8.Factory;
import app.di8.Preconditions;

public final class MicrositeModule_ProvideFactoryFactory
    implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideMicrositeFactory(
          MicrositeModule instance,
          AllowedUrlChecker micrositeViewModel) {
    return Preconditions.checkNotNull(
        instance.provideMicrositeFactory(micrositeViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
