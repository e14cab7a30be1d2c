/*
 * Static bridge that calls provideInvestCloudFactory on the given module instance and passes the
 * result to Preconditions.checkNotNull, along with a message about a null return from a
 * non-@Nullable provider.
 */
package di;

import androidx.lifecycle.ViewModelProvider;

import app.login4.LoginViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class InvestCloudModule_ProvideFactoryFactory
    implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideInvestCloudFactory(
          InvestCloudModule instance,
          LoginViewModel investCloudViewModel) {
    return Preconditions.checkNotNull(
        instance.provideInvestCloudFactory(investCloudViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
