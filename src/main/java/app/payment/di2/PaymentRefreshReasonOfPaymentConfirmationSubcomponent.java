/*
 * Dagger Android injector for PaymentRefreshReasonOfPaymentConfirmationFragment. The fragment is
 * seeded into the nested abstract Builder, which is bound to that same type, before it builds the
 * injector.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshReasonOfPaymentConfirmationFragment;

import dagger.android.AndroidInjector;

public interface PaymentRefreshReasonOfPaymentConfirmationSubcomponent extends AndroidInjector<PaymentRefreshReasonOfPaymentConfirmationFragment> {
    abstract class Builder extends AndroidInjector.Builder<PaymentRefreshReasonOfPaymentConfirmationFragment> {
    }
}
