/*
 * Dagger Android injector for PaymentRefreshIncomeTypeSelectionFragment; the fragment is seeded
 * into the nested abstract Builder before it builds the injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshIncomeTypeSelectionFragment;

import dagger.android.AndroidInjector;

public interface PaymentRefreshIncomeTypeSelectionSubcomponent extends AndroidInjector<PaymentRefreshIncomeTypeSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentRefreshIncomeTypeSelectionFragment> {
    }
}
