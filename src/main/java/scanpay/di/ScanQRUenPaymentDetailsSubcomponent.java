/*
 * Declares the Dagger Android injector for ScanQRUENPaymentDetailsFragment, with its abstract
 * Builder bound to that same fragment type.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRUENPaymentDetailsFragment;
import dagger.android.AndroidInjector;

public interface ScanQRUenPaymentDetailsSubcomponent extends AndroidInjector<ScanQRUENPaymentDetailsFragment> {

  abstract class Builder extends AndroidInjector.Builder<ScanQRUENPaymentDetailsFragment> {
  }

}
