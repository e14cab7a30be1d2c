/*
 * Injects dependencies into a PRPayBillsSummaryFragment via AndroidInjector, with a nested Builder
 * creating the injector for one fragment.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsSummaryFragment;

import dagger.android.AndroidInjector;

public interface PRPayBillsSummarySubcomponent extends AndroidInjector<PRPayBillsSummaryFragment> {
  abstract class Builder extends AndroidInjector.Builder<PRPayBillsSummaryFragment> {
  }
}
