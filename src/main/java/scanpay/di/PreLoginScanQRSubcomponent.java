/*
 * Declares the Dagger Android injector for PreLoginScanQRFragment, with its abstract Builder typed
 * to that fragment.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.PreLoginScanQRFragment;
import dagger.android.AndroidInjector;

public interface PreLoginScanQRSubcomponent extends AndroidInjector<PreLoginScanQRFragment> {

  abstract class Builder extends AndroidInjector.Builder<PreLoginScanQRFragment> {
  }

}
