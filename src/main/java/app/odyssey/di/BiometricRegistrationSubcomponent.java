/*
 * Declares the injector for OdysseyBiometricUserRegistrationBottomSheet, along with the abstract
 * Builder that creates it.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyBiometricUserRegistrationBottomSheet;

import dagger.android.AndroidInjector;

public interface BiometricRegistrationSubcomponent extends AndroidInjector<OdysseyBiometricUserRegistrationBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyBiometricUserRegistrationBottomSheet> {}

}
