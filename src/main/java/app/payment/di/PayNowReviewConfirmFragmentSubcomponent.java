/*
 * AndroidInjector for PKPayNowReviewConfirmFragment; its nested abstract Builder extends
 * AndroidInjector.Builder typed to that same fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.PKPayNowReviewConfirmFragment;

import dagger.android.AndroidInjector;

public interface PayNowReviewConfirmFragmentSubcomponent extends AndroidInjector<PKPayNowReviewConfirmFragment> {

    abstract class Builder extends AndroidInjector.Builder<PKPayNowReviewConfirmFragment> {}
}
