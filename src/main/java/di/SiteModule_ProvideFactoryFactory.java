/*
 * Static bridge that calls provideSiteFactory on the given module instance and passes the result
 * to Preconditions.checkNotNull with the null-return message.
 */
package di;

import androidx.lifecycle.ViewModelProvider;

import app.login4.ConfigViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class SiteModule_ProvideFactoryFactory
    implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideSiteFactory(
          SiteModule instance,
          ConfigViewModel configViewModel) {
    return Preconditions.checkNotNull(
        instance.provideSiteFactory(configViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
