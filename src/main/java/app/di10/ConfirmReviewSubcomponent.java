/*
 * Injector for IDPostPaidBillsConfirmReviewFragment, with a nested abstract builder extending
 * AndroidInjector.Builder for that fragment.
 */
package app.di10;

import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidBillsConfirmReviewFragment;

import dagger.android.AndroidInjector;

public interface ConfirmReviewSubcomponent extends AndroidInjector<IDPostPaidBillsConfirmReviewFragment> {
    abstract class ConfirmReviewSubcomponentBuilder extends AndroidInjector.Builder<IDPostPaidBillsConfirmReviewFragment> {}
}
