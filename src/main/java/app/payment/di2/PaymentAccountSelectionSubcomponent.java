/*
 * Dagger Android injector for PaymentAccountSelectionFragment; the fragment is seeded into the
 * nested abstract Builder before it builds the injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentAccountSelectionFragment;

import dagger.android.AndroidInjector;

public interface PaymentAccountSelectionSubcomponent extends AndroidInjector<PaymentAccountSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentAccountSelectionFragment> {
    }
}
