/*
 * Injector for IDPostPaidEnterAmountFragment; the nested abstract builder extends
 * AndroidInjector.Builder for the same fragment.
 */
package app.di10;

import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface EnterAmountSubcomponent extends AndroidInjector<IDPostPaidEnterAmountFragment> {
    abstract class EnterAmountSubcomponentBuilder extends AndroidInjector.Builder<IDPostPaidEnterAmountFragment> {}
}
