/*
 * Static entry point that gets the "FRAGMENT" factory wrapping a CountryListViewModel from a
 * BankListModule, then passes it through Preconditions.checkNotNull before returning it.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import app.payee.CountryListViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class BankListModule_ProvideFragmentFactory
    implements d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provide(BankListModule instance, CountryListViewModel myViewModel) {
    return Preconditions.checkNotNull(
        instance.provideBankListFragmentFactory(myViewModel),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
