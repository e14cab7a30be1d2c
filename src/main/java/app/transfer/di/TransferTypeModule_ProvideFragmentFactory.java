/*
 * Static entry point that gets the "FRAGMENT" factory wrapping a PayeeTypeViewModel from a
 * TransferTypeModule, then passes it through Preconditions.checkNotNull before returning it.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import app.payee.PayeeTypeViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class TransferTypeModule_ProvideFragmentFactory
    implements d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provide(TransferTypeModule instance, PayeeTypeViewModel myViewModel) {
    return Preconditions.checkNotNull(
        instance.provideTransferTypeFragmentFactory(myViewModel),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
