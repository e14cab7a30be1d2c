/*
 * Static helper that calls provideFragmentFactory on the given PayNowContactListModule with the
 * given PayNowViewModel.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import paynow.viewmodel.PayNowViewModel;

public final class PayNowContactListModule_ProvideFragmentFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentFactory(
      PayNowContactListModule instance, PayNowViewModel viewModel) {
    // The returned factory goes through Preconditions.checkNotNull with a message that forbids
    // null.
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
