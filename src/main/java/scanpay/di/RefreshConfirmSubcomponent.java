/*
 * Declares the Dagger Android injector for PaymentRefreshConfirmReviewItemSelectionFragment, whose
 * abstract Builder is bound to that fragment type.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.PaymentRefreshConfirmReviewItemSelectionFragment;
import dagger.android.AndroidInjector;

public interface RefreshConfirmSubcomponent extends AndroidInjector<PaymentRefreshConfirmReviewItemSelectionFragment> {

  abstract class Builder extends AndroidInjector.Builder<PaymentRefreshConfirmReviewItemSelectionFragment> {}

}
