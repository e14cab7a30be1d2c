/*
 * Declares the injector for PayLoansReviewAndConfirmFragment. The nested abstract Builder extends
 * AndroidInjector.Builder for that fragment.
 */
package P4;

import com.renvetro.mobile.payment.pay.payloans.view.PayLoansReviewAndConfirmFragment;

import dagger.android.AndroidInjector;

public interface ReviewAndConfirmSubcomponent extends AndroidInjector<PayLoansReviewAndConfirmFragment> {

    abstract class Builder extends AndroidInjector.Builder<PayLoansReviewAndConfirmFragment> {
    }

}
