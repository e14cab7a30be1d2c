/*
 * Declares the Dagger Android injector for ScanQRSummaryFragment, whose abstract Builder is typed
 * to that fragment.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRSummaryFragment;
import dagger.android.AndroidInjector;

public interface ScanQRSummarySubcomponent extends AndroidInjector<ScanQRSummaryFragment> {

  abstract class Builder extends AndroidInjector.Builder<ScanQRSummaryFragment> {
  }

}
