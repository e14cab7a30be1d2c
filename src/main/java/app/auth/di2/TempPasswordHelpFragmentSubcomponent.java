/*
 * Declares the Dagger AndroidInjector for TempPasswordHelpFragment and the abstract
 * AndroidInjector.Builder subclass that creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordHelpFragment;

import dagger.android.AndroidInjector;

public interface TempPasswordHelpFragmentSubcomponent extends AndroidInjector<TempPasswordHelpFragment> {
    abstract class Builder extends AndroidInjector.Builder<TempPasswordHelpFragment> {
    }
}
