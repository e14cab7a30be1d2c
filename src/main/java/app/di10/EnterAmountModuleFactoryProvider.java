/*
 * Wraps a PayBillsEnterAmountViewModel in a ViewModelProvider.Factory by way of EnterAmountModule
 * and passes the result through Preconditions.checkNotNull, whose message forbids returning null.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import di8.Factory;
import app.di8.Preconditions;
import app.payments.PayBillsEnterAmountViewModel;

public final class EnterAmountModuleFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(EnterAmountModule instance,
      PayBillsEnterAmountViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
