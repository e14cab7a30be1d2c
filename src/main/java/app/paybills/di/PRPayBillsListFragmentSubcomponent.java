/*
 * Injects dependencies into a PRPayBillsListFragment through AndroidInjector; its nested Builder
 * creates one fragment's injector.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsListFragment;

import dagger.android.AndroidInjector;

public interface PRPayBillsListFragmentSubcomponent extends AndroidInjector<PRPayBillsListFragment> {
  abstract class Builder extends AndroidInjector.Builder<PRPayBillsListFragment> {
  }
}
