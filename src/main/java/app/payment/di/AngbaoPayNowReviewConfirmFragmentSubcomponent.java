/*
 * Declares the Dagger Android injector for PKAngbaoPayNowReviewConfirmFragment, whose abstract
 * Builder is handed the fragment instance before injection.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao.PKAngbaoPayNowReviewConfirmFragment;

import dagger.android.AndroidInjector;

public interface AngbaoPayNowReviewConfirmFragmentSubcomponent extends AndroidInjector<PKAngbaoPayNowReviewConfirmFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKAngbaoPayNowReviewConfirmFragment> {
  }
}
