/*
 * Injects dependencies into a PayBillCategorySelectionFragment through AndroidInjector; its nested
 * Builder creates the injector for one fragment instance.
 */
package app.paybills.di;

import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillCategorySelectionFragment;

import dagger.android.AndroidInjector;

public interface PayBillCategorySelectionSubcomponent extends AndroidInjector<PayBillCategorySelectionFragment> {
  abstract class Builder extends AndroidInjector.Builder<PayBillCategorySelectionFragment> {
  }
}
