/*
 * Passes a LorviLinAmountViewModel captured at construction to
 * LorviLinEnterAmountModule.provideViewModelFactory, which wraps it in a new ViewModelFactory on
 * every get(). The result is checked with Preconditions.checkNotNull. The same view model instance
 * is reused across calls because it is a plain field rather than a Provider.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinAmountViewModel;

public final class EnterAmountProviderFactory implements Factory<ViewModelProvider.Factory> {
  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(lorviLinEnterAmountModule, viewModel);
    }

  public static ViewModelProvider.Factory provideInstance(LorviLinEnterAmountModule lorviLinEnterAmountModule, LorviLinAmountViewModel viewModel) {
    return Preconditions.checkNotNull(
            lorviLinEnterAmountModule.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final LorviLinEnterAmountModule lorviLinEnterAmountModule;
  private final LorviLinAmountViewModel viewModel;
  public EnterAmountProviderFactory(LorviLinEnterAmountModule lorviLinEnterAmountModule, LorviLinAmountViewModel viewModel) {
    this.lorviLinEnterAmountModule = lorviLinEnterAmountModule;
    this.viewModel = viewModel;
  }
}
