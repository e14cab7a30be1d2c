/*
 * Declares the injector for IDPrepaidConfirmReviewFragment, with a nested abstract Builder bound
 * to the same fragment type.
 */
package payments.prepaid.di;

import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidConfirmReviewFragment;

import dagger.android.AndroidInjector;

public interface ConfirmReviewFragmentSubcomponent extends AndroidInjector<IDPrepaidConfirmReviewFragment> {

    abstract class Builder extends AndroidInjector.Builder<IDPrepaidConfirmReviewFragment>{
    }
}
