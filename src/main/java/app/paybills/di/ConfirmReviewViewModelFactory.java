/*
 * Obtains the FRAGMENT-named ViewModelProvider.Factory from a ConfirmReviewRequestModule for a
 * confirm-review view model, throwing NullPointerException if the module returns null.
 */
package app.paybills.di;

import app.billpay2.PayBillsConfirmReviewViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class ConfirmReviewViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideConfirmReviewViewModelFactory(ConfirmReviewRequestModule instance,
      PayBillsConfirmReviewViewModel vm) {
    return dagger.internal.Preconditions.checkNotNull(instance.createConfirmReviewViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
