/*
 * Injects dependencies into a PayBillsFragment through AndroidInjector; its nested Builder creates
 * one fragment's injector.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsFragment;

import dagger.android.AndroidInjector;

public interface PayBillsFragmentSubcomponent extends AndroidInjector<PayBillsFragment> {
  abstract class Builder extends AndroidInjector.Builder<PayBillsFragment> {
  }
}
