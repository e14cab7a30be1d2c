/*
 * Static entry point that asks an AdhocModule for its "FRAGMENT" factory built around the given
 * BankListViewModel, then passes the result through Preconditions.checkNotNull before returning
 * it.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import app.payee.BankListViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class AdhocModule_ProvideFragmentFactory
    implements d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provide(AdhocModule instance, BankListViewModel myViewModel) {
    return Preconditions.checkNotNull(
        instance.provideAdhocFragmentFactory(myViewModel),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
