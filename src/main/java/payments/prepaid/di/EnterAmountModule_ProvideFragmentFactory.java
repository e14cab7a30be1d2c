package payments.prepaid.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;
import paybills.viewmodel.PayEnterAmountViewModel;

public final class EnterAmountModule_ProvideFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Static entry that calls the module's provider with the same view model and passes the result
   * to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(EnterAmountModule instance,
      PayEnterAmountViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
