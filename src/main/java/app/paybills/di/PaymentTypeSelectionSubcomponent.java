/*
 * Injects dependencies into a PaymentTypeSelection through AndroidInjector; its nested Builder
 * creates the injector for one instance.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.pr_view.PaymentTypeSelection;

import dagger.android.AndroidInjector;

public interface PaymentTypeSelectionSubcomponent extends AndroidInjector<PaymentTypeSelection> {
  abstract class Builder extends AndroidInjector.Builder<PaymentTypeSelection> {
  }
}
