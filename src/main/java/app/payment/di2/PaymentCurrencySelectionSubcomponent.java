/*
 * Dagger Android injector for PaymentCurrencySelection, created through the nested abstract
 * Builder bound to that same type.
 */
package app.payment.di2;

import com.renvetro.mobile.payment.pay.view.fragment.PaymentCurrencySelection;

import dagger.android.AndroidInjector;

public interface PaymentCurrencySelectionSubcomponent extends AndroidInjector<PaymentCurrencySelection> {
    abstract class Builder extends AndroidInjector.Builder<PaymentCurrencySelection> {
    }
}
