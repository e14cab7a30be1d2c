/*
 * Declares the Dagger Android injector for ScanQREnterAmountFragment, with its abstract Builder
 * typed to that fragment.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQREnterAmountFragment;
import dagger.android.AndroidInjector;

public interface ScanQREnterAmountSubcomponent extends AndroidInjector<ScanQREnterAmountFragment> {

  abstract class Builder extends AndroidInjector.Builder<ScanQREnterAmountFragment> {
  }

}
