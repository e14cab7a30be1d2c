/*
 * Injects dependencies into a PayBillSummaryFragment through AndroidInjector; its nested Builder
 * creates one fragment's injector.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillSummaryFragment;

import dagger.android.AndroidInjector;

public interface PayBillSummarySubcomponent extends AndroidInjector<PayBillSummaryFragment> {
  abstract class Builder extends AndroidInjector.Builder<PayBillSummaryFragment> {
  }
}
