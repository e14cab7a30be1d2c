/*
 * Injector for IDPostPaidAdhocFragment, declaring a nested abstract AndroidInjector.Builder for
 * that fragment.
 */
package app.di10;

import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidAdhocFragment;

import dagger.android.AndroidInjector;

public interface AdhocSubcomponent extends AndroidInjector<IDPostPaidAdhocFragment> {
    abstract class AdhocSubcomponentBuilder extends AndroidInjector.Builder<IDPostPaidAdhocFragment> {}

}
