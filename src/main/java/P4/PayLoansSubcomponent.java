/*
 * Declares the member injector for PayLoansFragment together with its abstract Builder.
 */
package P4;

import com.renvetro.mobile.payment.pay.payloans.view.PayLoansFragment;

import dagger.android.AndroidInjector;

public interface PayLoansSubcomponent extends AndroidInjector<PayLoansFragment> {

    abstract class Builder extends AndroidInjector.Builder<PayLoansFragment> {
    }

}
