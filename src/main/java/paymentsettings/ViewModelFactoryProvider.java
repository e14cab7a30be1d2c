/*
 * A static helper that asks a PaymentsSettingsModule for its view model factory, built around the
 * given view model. The result passes through Preconditions.checkNotNull, so a null factory fails
 * there with the message shown.
 */
package paymentsettings;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Preconditions;

import app.paymentmanagement.PaymentManagementViewModel;

public final class ViewModelFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(PaymentsSettingsModule instance,
      PaymentManagementViewModel viewModel) {
    // Delegates to the module's factory method; the result passes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
