/*
 * Dagger Android injector for PaymentRecurringSelectionFragment; the fragment is seeded into the
 * nested abstract Builder before it builds the injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentRecurringSelectionFragment;

import dagger.android.AndroidInjector;

public interface PaymentRecurringSelectionSubcomponent extends AndroidInjector<PaymentRecurringSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentRecurringSelectionFragment> {
    }
}
