/*
 * Dagger Android injector for PaymentRefreshRecurringFragment; the fragment is seeded into the
 * nested abstract Builder before it builds the injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshRecurringFragment;

import dagger.android.AndroidInjector;

public interface PaymentRefreshRecurringSubcomponent extends AndroidInjector<PaymentRefreshRecurringFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentRefreshRecurringFragment> {
    }
}
