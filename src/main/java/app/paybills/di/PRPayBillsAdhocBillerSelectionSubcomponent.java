/*
 * Injects dependencies into a PRPayBillsAdhocBillerSelectionFragment through AndroidInjector; its
 * nested Builder creates the injector for one fragment instance.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsAdhocBillerSelectionFragment;

import dagger.android.AndroidInjector;

public interface PRPayBillsAdhocBillerSelectionSubcomponent extends AndroidInjector<PRPayBillsAdhocBillerSelectionFragment> {
  abstract class Builder extends AndroidInjector.Builder<PRPayBillsAdhocBillerSelectionFragment> {
  }
}
