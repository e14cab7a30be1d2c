/*
 * Static helper that calls provideEnterAmountFactory on the given module instance and passes the
 * result to Preconditions.checkNotNull, with a message that forbids null from a non-@Nullable
 * provider.
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2PEnterAmountViewModel;

public final class EnterAmountModule_ProvideFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideEnterAmountFactory(EnterAmountModule instance,
      P2PEnterAmountViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideEnterAmountFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
