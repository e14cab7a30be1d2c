/*
 * Declares the dagger.android injector for FPSConfirmReviewFragment, with the abstract Builder
 * used to create it.
 */
package fps.di;

import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSConfirmReviewFragment;

import dagger.android.AndroidInjector;

public interface FPSConfirmReviewFragmentSubcomponent extends AndroidInjector<FPSConfirmReviewFragment>{

    abstract class Builder extends AndroidInjector.Builder<FPSConfirmReviewFragment> {}
}
