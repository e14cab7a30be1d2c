/*
 * Asks BillListModule for a ViewModelProvider.Factory around the given IDPayBillsViewModel and
 * runs it through Preconditions.checkNotNull, whose message says null may not be returned.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import di8.Factory;
import app.di8.Preconditions;
import app.payments.IDPayBillsViewModel;

public final class BillListFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(BillListModule instance,
      IDPayBillsViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
