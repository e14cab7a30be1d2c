/*
 * AndroidInjector for PKPayNowScanQRCodeFragment; the nested abstract Builder extends
 * AndroidInjector.Builder typed to the same fragment class.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow.PKPayNowScanQRCodeFragment;

import dagger.android.AndroidInjector;

public interface PayNowScanQRCodeFragmentSubcomponent extends AndroidInjector<PKPayNowScanQRCodeFragment> {

    abstract class Builder extends AndroidInjector.Builder<PKPayNowScanQRCodeFragment> {}
}
