/*
 * Static helper that calls providePayeeListFactory on the given module and passes the result to
 * Preconditions.checkNotNull, with a message forbidding null from a non-@Nullable provider.
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2pPayeeViewModel;

public final class PayeeListModule_ProvideFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory providePayeeListFactory(PayeeListModule instance,
      P2pPayeeViewModel viewModel) {
    return Preconditions.checkNotNull(instance.providePayeeListFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
