/*
 * Dagger Android injector for QRISScanQRFragment, built by its nested AndroidInjector.Builder from
 * the fragment instance.
 */
package app.scanpay.di;

import com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanQRFragment;

import dagger.android.AndroidInjector;

public interface ScanQrSubcomponent extends AndroidInjector<QRISScanQRFragment> {

    abstract class Builder extends AndroidInjector.Builder<QRISScanQRFragment> {
    }

}
