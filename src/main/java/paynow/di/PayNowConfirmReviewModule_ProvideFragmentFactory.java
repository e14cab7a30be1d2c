/*
 * Static helper that calls provideFragmentFactory on the given PayNowConfirmReviewModule with the
 * given view model.
 */
package paynow.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import paynow.viewmodel.PayNowPaymentViewModel;

public final class PayNowConfirmReviewModule_ProvideFragmentFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory proxyProvideFragmentFactory(
      PayNowConfirmReviewModule instance, PayNowPaymentViewModel viewModel) {
    // The result goes through Preconditions.checkNotNull with a message that forbids a null
    // return.
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
