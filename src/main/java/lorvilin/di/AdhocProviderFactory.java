/*
 * Wraps a fixed LorviLinNewPayeeViewModel in the ViewModelProvider.Factory that
 * LorviLinAdhocModule.provideViewModelFactory creates. The view model is captured once in the
 * constructor rather than held through a Provider. Every get() therefore hands the same instance
 * to the module and receives a new factory wrapping it.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinNewPayeeViewModel;

public final class AdhocProviderFactory implements Factory<ViewModelProvider.Factory> {
  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module,viewModel);
  }

  public static ViewModelProvider.Factory provideInstance(LorviLinAdhocModule lorviLinAdhocModule, LorviLinNewPayeeViewModel viewModel) {
    return Preconditions.checkNotNull(
            lorviLinAdhocModule.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final LorviLinAdhocModule module;
  private final LorviLinNewPayeeViewModel viewModel;
  public AdhocProviderFactory(LorviLinAdhocModule module, LorviLinNewPayeeViewModel viewModel) {
    this.module = module;
    this.viewModel = viewModel;
  }

}
