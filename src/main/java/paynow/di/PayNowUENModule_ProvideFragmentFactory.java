/*
 * Static helper that calls provideFragmentFactory on the given PayNowUENModule with the given
 * PayNowBaseViewModel.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import paynow.viewmodel.PayNowBaseViewModel;

public final class PayNowUENModule_ProvideFragmentFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentFactory(PayNowUENModule instance,
      PayNowBaseViewModel viewModel) {
    // The factory is passed through Preconditions.checkNotNull with a message that forbids null.
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
