/*
 * Declares the AndroidInjector for PayNowUENPaymentDetails, with an abstract builder extending
 * AndroidInjector.Builder for it.
 */
package paynow.di;

import com.renvetro.mobile.payment.paynow.view.fragment.PayNowUENPaymentDetails;

import dagger.android.AndroidInjector;

public interface PayNowUENSubcomponent extends AndroidInjector<PayNowUENPaymentDetails> {

    abstract class PayNowUENSubcomponentBuilder extends AndroidInjector.Builder<PayNowUENPaymentDetails> {

    }
}
