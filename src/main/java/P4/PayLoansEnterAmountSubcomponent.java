/*
 * Declares the injector that fills a PayLoansEnterAmountFragment's dependencies; it is created
 * through the abstract Builder.
 */
package P4;

import com.renvetro.mobile.payment.pay.payloans.view.PayLoansEnterAmountFragment;

import dagger.android.AndroidInjector;

public interface PayLoansEnterAmountSubcomponent extends AndroidInjector<PayLoansEnterAmountFragment> {

    abstract class Builder extends AndroidInjector.Builder<PayLoansEnterAmountFragment> {
    }

}
