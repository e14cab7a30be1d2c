/*
 * Injector for IDPostPaidBillListFragment; the nested abstract builder extends
 * AndroidInjector.Builder for that fragment.
 */
package app.di10;

import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidBillListFragment;

import dagger.android.AndroidInjector;

public interface BillListFragmentSubcomponent extends AndroidInjector<IDPostPaidBillListFragment> {
    abstract class BillListFragmentSubcomponentBuilder extends AndroidInjector.Builder<IDPostPaidBillListFragment> {}
}
