/*
 * Dagger Android injector for PaymentRefreshItemSelectionFragment; the fragment is seeded into the
 * nested abstract Builder before it builds the injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshItemSelectionFragment;

import dagger.android.AndroidInjector;

public interface PaymentRefreshItemSelectionSubcomponent extends AndroidInjector<PaymentRefreshItemSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentRefreshItemSelectionFragment> {
    }
}
