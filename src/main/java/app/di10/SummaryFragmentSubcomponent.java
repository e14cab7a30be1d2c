/*
 * Injector for IDPostPaidSummaryFragment, declaring a nested abstract AndroidInjector.Builder for
 * that fragment.
 */
package app.di10;

import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidSummaryFragment;

import dagger.android.AndroidInjector;

public interface SummaryFragmentSubcomponent extends AndroidInjector<IDPostPaidSummaryFragment> {
    abstract class SummaryFragmentSubcomponentBuilder extends AndroidInjector.Builder<IDPostPaidSummaryFragment> {}
}
