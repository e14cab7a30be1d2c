/*
 * Injects dependencies into a PRPayBillsConfirmReviewFragment through AndroidInjector; the nested
 * Builder creates the injector for one fragment.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsConfirmReviewFragment;

import dagger.android.AndroidInjector;

public interface PRPayBillsConfirmReviewSubcomponent extends AndroidInjector<PRPayBillsConfirmReviewFragment> {
  abstract class Builder extends AndroidInjector.Builder<PRPayBillsConfirmReviewFragment> {
  }
}
