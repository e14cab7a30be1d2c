package di;

import androidx.lifecycle.N_2;

import app.login4.LoginViewModel;
import app.di8.Factory;
import app.di8.Preconditions;

public final class InvestCloudModule_ProvideFactoryFactory
    implements Factory<N_2.b_2> {

  /**
   * The same null check, applied to the factory built around the given LoginViewModel.
   */
  public static N_2.b_2 proxyProvideInvestCloudFactory(
          InvestCloudModule instance,
          LoginViewModel investCloudViewModel) {
    return Preconditions.checkNotNull(
        instance.provideInvestCloudFactory(investCloudViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
