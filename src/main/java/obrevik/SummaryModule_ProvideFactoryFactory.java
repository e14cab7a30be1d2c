/*
 * Static helper that calls provideSummaryFactory on the given module and passes the result to
 * Preconditions.checkNotNull, with a message forbidding null from a non-@Nullable provider.
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2pConfirmationViewModel;

public final class SummaryModule_ProvideFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideSummaryFactory(SummaryModule instance,
      P2pConfirmationViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideSummaryFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
