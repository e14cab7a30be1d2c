/*
 * Static helper that calls provideFragmentFactory on the given PaynowEnterAmountModule with the
 * given PayNow200ViewModel.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import paynow.viewmodel.PayNow200ViewModel;

public final class PaynowEnterAmountModule_ProvideFragmentFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentFactory(
      PaynowEnterAmountModule instance, PayNow200ViewModel viewModel) {
    // The result goes through Preconditions.checkNotNull under a message that forbids a null
    // return.
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
