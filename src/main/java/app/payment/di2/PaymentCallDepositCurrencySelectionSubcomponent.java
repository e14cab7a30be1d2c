/*
 * Declares an AndroidInjector that injects PaymentCallDepositCurrencySelection, with a nested
 * abstract Builder extending AndroidInjector.Builder for the same type.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentCallDepositCurrencySelection;

import dagger.android.AndroidInjector;

public interface PaymentCallDepositCurrencySelectionSubcomponent extends AndroidInjector<PaymentCallDepositCurrencySelection> {
    abstract class Builder extends AndroidInjector.Builder<PaymentCallDepositCurrencySelection> {
    }
}
