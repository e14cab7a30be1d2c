/*
 * Static helper that calls provideSavePayeeSummaryFactory on the given module and passes the
 * result to Preconditions.checkNotNull, with a message forbidding null from a non-@Nullable
 * provider.
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.AddPayeeConfirmationViewModel;

public final class SavePayeeSummaryModule_ProvideFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideSavePayeeSummaryFactory(SavePayeeSummaryModule instance,
      AddPayeeConfirmationViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideSavePayeeSummaryFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
