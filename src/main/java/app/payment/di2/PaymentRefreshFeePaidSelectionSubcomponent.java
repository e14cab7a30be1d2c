/*
 * Dagger Android injector for PaymentRefreshFeePaidSelection; the instance is seeded into the
 * nested abstract Builder before it builds the injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshFeePaidSelection;

import dagger.android.AndroidInjector;

public interface PaymentRefreshFeePaidSelectionSubcomponent extends AndroidInjector<PaymentRefreshFeePaidSelection> {
    abstract class Builder extends AndroidInjector.Builder<PaymentRefreshFeePaidSelection> {
    }
}
