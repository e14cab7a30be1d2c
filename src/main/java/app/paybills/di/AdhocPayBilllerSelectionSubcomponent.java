/*
 * Injects dependencies into an AdhocPayBilllerSelectionFragment through AndroidInjector; its
 * nested Builder creates the injector for one fragment instance.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.fragment.AdhocPayBilllerSelectionFragment;

import dagger.android.AndroidInjector;

public interface AdhocPayBilllerSelectionSubcomponent extends AndroidInjector<AdhocPayBilllerSelectionFragment> {
  abstract class Builder extends AndroidInjector.Builder<AdhocPayBilllerSelectionFragment> {
  }
}
