/*
 * Declares the Dagger Android injector for DuitNowQRConfirmReviewFragment, whose abstract Builder
 * is typed to that same fragment.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.DuitNowQRConfirmReviewFragment;
import dagger.android.AndroidInjector;

public interface DuitNowConfirmReviewSubcomponent extends AndroidInjector<DuitNowQRConfirmReviewFragment> {

  abstract class Builder extends AndroidInjector.Builder<DuitNowQRConfirmReviewFragment> {}

}
