/*
 * Declares the Dagger AndroidInjector for USBDebuggingWarningFragment and the abstract
 * AndroidInjector.Builder subclass that creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.USBDebuggingWarningFragment;

import dagger.android.AndroidInjector;

public interface USBDebuggingWarningFragmentSubcomponent extends AndroidInjector<USBDebuggingWarningFragment> {
    abstract class Builder extends AndroidInjector.Builder<USBDebuggingWarningFragment> {
    }
}
