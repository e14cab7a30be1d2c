/*
 * Declares the Dagger AndroidInjector for PasswordGoodNewsFragment and the abstract
 * AndroidInjector.Builder subclass that creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PasswordGoodNewsFragment;

import dagger.android.AndroidInjector;

public interface PasswordGoodNewsFragmentSubcomponent extends AndroidInjector<PasswordGoodNewsFragment>{
    abstract class Builder extends AndroidInjector.Builder<PasswordGoodNewsFragment> {
    }
}
