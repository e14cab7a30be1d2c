/*
 * Injector for IDPostPayBillBottomSheetFragment, with a nested abstract builder extending
 * AndroidInjector.Builder for the same fragment.
 */
package app.di10;

import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPayBillBottomSheetFragment;

import dagger.android.AndroidInjector;

public interface BillBottomSheetSubcomponent extends AndroidInjector<IDPostPayBillBottomSheetFragment> {
    abstract class BillBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<IDPostPayBillBottomSheetFragment> {}
}
