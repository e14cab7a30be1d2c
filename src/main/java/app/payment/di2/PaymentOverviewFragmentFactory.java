package app.payment.di2;

import app.payment.viewmodel.CrbCurrencyListViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PaymentOverviewFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Delegates to PaymentViewModelModule2 with the given CrbCurrencyListViewModel; the factory
   * passes through Preconditions.checkNotNull before it is returned.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(PaymentViewModelModule2 module,
      CrbCurrencyListViewModel viewModel) {
    return Preconditions.checkNotNull(module.provideFragmentViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
