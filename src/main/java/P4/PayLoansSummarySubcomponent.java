/*
 * Declares the injector that fills a PayLoansSummaryFragment's dependencies; it is created through
 * the abstract Builder.
 */
package P4;

import com.renvetro.mobile.payment.pay.payloans.view.PayLoansSummaryFragment;

import dagger.android.AndroidInjector;

public interface PayLoansSummarySubcomponent extends AndroidInjector<PayLoansSummaryFragment> {

    abstract class Builder extends AndroidInjector.Builder<PayLoansSummaryFragment> {
    }

}
