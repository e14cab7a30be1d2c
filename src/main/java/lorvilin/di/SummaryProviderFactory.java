/*
 * Wraps a LorviLinConfirmViewModel, fixed at construction, in the ViewModelProvider.Factory
 * returned by SummaryModule.provideViewModelFactory, then passes it through
 * Preconditions.checkNotNull. Repeated get() calls reuse that view model instance and return a new
 * factory each time.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinConfirmViewModel;

public final class SummaryProviderFactory implements Factory<ViewModelProvider.Factory> {
  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module,viewModel);
  }

  public static ViewModelProvider.Factory provideInstance(SummaryModule module,LorviLinConfirmViewModel viewModel) {
    return Preconditions.checkNotNull(
            module.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final SummaryModule module;
  private final LorviLinConfirmViewModel viewModel;
  public SummaryProviderFactory(SummaryModule summaryModule,LorviLinConfirmViewModel viewModel) {
    this.module = summaryModule;
    this.viewModel = viewModel;
  }

}
