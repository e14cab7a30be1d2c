/*
 * Injects dependencies into a PRPayBillsEnterAmountFragment via AndroidInjector, with a nested
 * Builder creating one fragment's injector.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface PRPayBillsEnterAmountSubcomponent extends AndroidInjector<PRPayBillsEnterAmountFragment> {
  abstract class Builder extends AndroidInjector.Builder<PRPayBillsEnterAmountFragment> {
  }
}
