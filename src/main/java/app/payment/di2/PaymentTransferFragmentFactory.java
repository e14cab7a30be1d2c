/*
 * Static entry point for PaymentTransferModule's FRAGMENT-named ViewModelProvider.Factory binding.
 * The caller supplies the module instance and an existing P2pTransferViewModel, the module wraps
 * it, and nothing is stored here.
 */
package app.payment.di2;

import app.payment.viewmodel.P2pTransferViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PaymentTransferFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Delegates to PaymentTransferModule.provideFragmentFactory; the result passes through Preconditions.checkNotNull
   * before it is returned.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(PaymentTransferModule module,
      P2pTransferViewModel transferViewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(transferViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
