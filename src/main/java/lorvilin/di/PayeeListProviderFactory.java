/*
 * Returns the ViewModelProvider.Factory from PayeeListModule.provideViewModelFactory for a
 * LorviLinPayeeViewModel captured at construction, checked with Preconditions.checkNotNull. The
 * view model is held directly rather than through a Provider, so every get() wraps that one
 * instance in a new factory.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinPayeeViewModel;

public final class PayeeListProviderFactory implements Factory<ViewModelProvider.Factory> {
  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(payeeListModule, viewModel);
  }

  public static ViewModelProvider.Factory provideInstance(PayeeListModule payeeListModule, LorviLinPayeeViewModel viewModel) {
    return Preconditions.checkNotNull(
            payeeListModule.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final PayeeListModule payeeListModule;
  private final LorviLinPayeeViewModel viewModel;
  public PayeeListProviderFactory(PayeeListModule payeeListModule,LorviLinPayeeViewModel lorviLinPayeeViewModel) {
    this.payeeListModule = payeeListModule;
    this.viewModel = lorviLinPayeeViewModel;
  }
}
