/*
 * Injects dependencies into a PRPayBillsAdhocFragment via AndroidInjector, with a nested Builder
 * creating one fragment's injector.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsAdhocFragment;

import dagger.android.AndroidInjector;

public interface PRPayBillsAdhocSubcomponent extends AndroidInjector<PRPayBillsAdhocFragment> {
  abstract class Builder extends AndroidInjector.Builder<PRPayBillsAdhocFragment> {
  }
}
