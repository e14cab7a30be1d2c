/*
 * Declares the dagger.android injector for SecureSwitchConfirmationFragment, which comes from the
 * security_switch view package.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.SecureSwitchConfirmationFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent for [SecureSwitchConfirmationFragment]
 */
public interface SecureSwitchConfirmationFragmentSubcomponent extends AndroidInjector<SecureSwitchConfirmationFragment> {
    /**
     * The Builder is implicitly static because it is nested in an interface, and create(fragment)
     * seeds the fragment and then builds.
     */
    public abstract class Builder extends AndroidInjector.Builder<SecureSwitchConfirmationFragment> {
    }
}
