/*
 * AndroidInjector for PKScanQRCodeFragment; its nested abstract Builder extends
 * AndroidInjector.Builder typed to that fragment.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.PKScanQRCodeFragment;

import dagger.android.AndroidInjector;

public interface ScanQRCodeFragmentSubcomponent extends AndroidInjector<PKScanQRCodeFragment> {

    abstract class Builder extends AndroidInjector.Builder<PKScanQRCodeFragment> {}
}
