/*
 * Dagger Android injector for PaymentRefreshPOTSelectionFragment; the fragment is seeded into the
 * nested abstract Builder before it builds the injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshPOTSelectionFragment;

import dagger.android.AndroidInjector;

public interface PaymentRefreshPOTSelectionSubcomponent extends AndroidInjector<PaymentRefreshPOTSelectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentRefreshPOTSelectionFragment> {
    }
}
