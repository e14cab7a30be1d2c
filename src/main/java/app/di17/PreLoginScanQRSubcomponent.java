/*
 * Declares a Dagger Android injector for PreLoginScanQRCodeFragment; the nested builder is empty
 * because AndroidInjector.Builder already supplies seedInstance and build.
 */
package app.di17;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.PreLoginScanQRCodeFragment;

import dagger.android.AndroidInjector;

public interface PreLoginScanQRSubcomponent extends AndroidInjector<PreLoginScanQRCodeFragment> {

    abstract class PreLoginScanQRBuilder extends AndroidInjector.Builder<PreLoginScanQRCodeFragment> {

    }

}
