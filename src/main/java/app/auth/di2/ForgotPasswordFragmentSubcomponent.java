/*
 * Declares the Dagger AndroidInjector for ForgotPasswordFragment and the abstract
 * AndroidInjector.Builder subclass that creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForgotPasswordFragment;

import dagger.android.AndroidInjector;

public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
    abstract class Builder extends AndroidInjector.Builder<ForgotPasswordFragment> { }
}
