/*
 * Injects dependencies into an AddBillPayeeAdhocFragment through AndroidInjector, with a nested
 * Builder that creates the injector for one fragment instance.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.fragment.AddBillPayeeAdhocFragment;

import dagger.android.AndroidInjector;

public interface AddBillPayeeAdhocSubcomponent extends AndroidInjector<AddBillPayeeAdhocFragment> {
  abstract class Builder extends AndroidInjector.Builder<AddBillPayeeAdhocFragment> {
  }
}
