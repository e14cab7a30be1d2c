/*
 * Declares the Dagger Android injector for ScanQRConfirmReviewFragment, with its abstract Builder
 * typed to that fragment.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRConfirmReviewFragment;
import dagger.android.AndroidInjector;

public interface ScanQRConfirmSubcomponent extends AndroidInjector<ScanQRConfirmReviewFragment> {

  abstract class Builder extends AndroidInjector.Builder<ScanQRConfirmReviewFragment> {
  }

}
