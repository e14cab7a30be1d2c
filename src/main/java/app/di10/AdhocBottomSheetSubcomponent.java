/*
 * Injector for IDPostPayAdhocBillBottomSheetFragment; its nested abstract builder extends
 * AndroidInjector.Builder typed to the same fragment.
 */
package app.di10;

import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPayAdhocBillBottomSheetFragment;

import dagger.android.AndroidInjector;

public interface AdhocBottomSheetSubcomponent extends AndroidInjector<IDPostPayAdhocBillBottomSheetFragment> {
    abstract class AdhocBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<IDPostPayAdhocBillBottomSheetFragment> {}
}
