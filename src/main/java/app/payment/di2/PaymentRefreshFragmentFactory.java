/*
 * Static entry point for PaymentRefreshModule's FRAGMENT-named ViewModelProvider.Factory binding.
 * The caller supplies the module instance and an existing CopPopupViewModel, the module wraps it,
 * and nothing is stored here.
 */
package app.payment.di2;

import app.payment.viewmodel.CopPopupViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PaymentRefreshFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Delegates to PaymentRefreshModule.provideFragmentFactory; the result passes through Preconditions.checkNotNull
   * before it is returned.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(PaymentRefreshModule module,
      CopPopupViewModel viewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
