/*
 * Declares the Dagger Android injector for PKFPSReviewConfirmFragment, with an abstract Builder
 * that binds the fragment instance.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps.PKFPSReviewConfirmFragment;

import dagger.android.AndroidInjector;

public interface FPSReviewConfirmFragmentSubcomponent extends AndroidInjector<PKFPSReviewConfirmFragment> {
  abstract class Builder extends AndroidInjector.Builder<PKFPSReviewConfirmFragment> {
  }
}
