/*
 * Declares the Dagger Android injector for ScanQRFragment, with its abstract Builder typed to it.
 */
package scanpay.di;

import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRFragment;
import dagger.android.AndroidInjector;

public interface ScanQRSubcomponent extends AndroidInjector<ScanQRFragment> {

    abstract class Builder extends AndroidInjector.Builder<ScanQRFragment> {
    }
}
