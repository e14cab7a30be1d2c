package dormevik.di;

import wealth.dashboard.MutualFundPortfolioViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PortfolioTradeModule_ProvideFragmentFactoryFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Calls the module's provider and passes the result to Preconditions.checkNotNull with the null-provision message.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(PortfolioTradeModule instance, MutualFundPortfolioViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
