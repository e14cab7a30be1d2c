/*
 * AndroidInjector for PKSIPReviewConfirmFragment; the nested abstract Builder extends
 * AndroidInjector.Builder typed to that same fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.sip.PKSIPReviewConfirmFragment;

import dagger.android.AndroidInjector;

public interface SIPReviewConfirmFragmentSubcomponent extends AndroidInjector<PKSIPReviewConfirmFragment> {
    abstract class Builder extends AndroidInjector.Builder<PKSIPReviewConfirmFragment> {
    }
}
