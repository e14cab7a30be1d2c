/*
 * Injects dependencies into a PayBillsEnterAmountFragment via AndroidInjector, with a nested
 * Builder creating one fragment's injector.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface PayBillsEnterAmountSubcomponent extends AndroidInjector<PayBillsEnterAmountFragment> {
  abstract class Builder extends AndroidInjector.Builder<PayBillsEnterAmountFragment> {
  }
}
