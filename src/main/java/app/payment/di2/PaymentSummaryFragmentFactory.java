/*
 * Static entry point for PaymentSummaryModule's FRAGMENT-named ViewModelProvider.Factory binding.
 * The caller supplies the module instance and an existing CrbTransferViewModel, the module wraps
 * it, and nothing is stored here.
 */
package app.payment.di2;

import crb.viewmodel.CrbTransferViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PaymentSummaryFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Delegates to PaymentSummaryModule.provideFragmentFactory; the result passes through Preconditions.checkNotNull
   * before it is returned.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(PaymentSummaryModule module,
      CrbTransferViewModel viewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
