/*
 * Injector for IDPostPaidAdhocBillerSelectionFragment, with a nested abstract builder extending
 * AndroidInjector.Builder for that same fragment type.
 */
package app.di10;

import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidAdhocBillerSelectionFragment;

import dagger.android.AndroidInjector;

public interface AdhocBillerSelectionSubcomponent extends AndroidInjector<IDPostPaidAdhocBillerSelectionFragment> {
    abstract class AdhocBillerSelectionSubcomponentBuilder extends AndroidInjector.Builder<IDPostPaidAdhocBillerSelectionFragment> {}
}
