/*
 * Declares a dagger.android member injector for ScanQRFragmentForPrelogin, with an abstract
 * builder seeded with the fragment before building.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ScanQRFragmentForPrelogin;

import dagger.android.AndroidInjector;

public interface ScanQRFragmentSubcomponent extends AndroidInjector<ScanQRFragmentForPrelogin> {
    abstract class Builder extends AndroidInjector.Builder<ScanQRFragmentForPrelogin> {}
}
