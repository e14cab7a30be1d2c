/*
 * Hands a LorviLinReviewViewModel, fixed at construction, to
 * ConfirmReviewModule.provideViewModelFactory and returns the resulting ViewModelProvider.Factory
 * after a Preconditions.checkNotNull check. The view model is not resolved through a Provider, so
 * repeated get() calls wrap the same instance in new factories.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinReviewViewModel;

public final class ConfirmReviewProviderFactory implements Factory<ViewModelProvider.Factory> {
  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, viewModel);
  }

  public static ViewModelProvider.Factory provideInstance(ConfirmReviewModule confirmReviewModule, LorviLinReviewViewModel viewModel) {
    return Preconditions.checkNotNull(
            confirmReviewModule.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final ConfirmReviewModule module;
  private final LorviLinReviewViewModel viewModel;
  /**
   * The parameters fill the fields module and viewModel, whose names differ from theirs.
   */
  public ConfirmReviewProviderFactory(ConfirmReviewModule confirmReviewModule,
                                      LorviLinReviewViewModel lorviLinReviewViewModel) {
    this.module = confirmReviewModule;
    this.viewModel = lorviLinReviewViewModel;
  }
}
