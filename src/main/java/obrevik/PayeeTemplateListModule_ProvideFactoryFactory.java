/*
 * Static helper that calls providePayeeTemplateListFactory on the given module and passes the
 * result to Preconditions.checkNotNull, with a message forbidding null from a non-@Nullable
 * provider.
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2PTransferViewModel;

public final class PayeeTemplateListModule_ProvideFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory providePayeeTemplateListFactory(
      PayeeTemplateListModule instance, P2PTransferViewModel viewModel) {
    return Preconditions.checkNotNull(instance.providePayeeTemplateListFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
