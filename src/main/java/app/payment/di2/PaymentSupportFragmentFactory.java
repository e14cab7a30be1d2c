/*
 * Static entry point for PaymentSupportModule's FRAGMENT-named ViewModelProvider.Factory binding.
 * The caller supplies the module instance and an existing PayViewModel, the module wraps it, and
 * nothing is stored here.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;

public final class PaymentSupportFragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Delegates to PaymentSupportModule.provideFragmentFactory; the result passes through Preconditions.checkNotNull
   * before it is returned.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(PaymentSupportModule module,
      PayViewModel viewModel) {
    return Preconditions.checkNotNull(module.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
