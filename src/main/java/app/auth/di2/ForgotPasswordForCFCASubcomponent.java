/*
 * Declares a dagger.android member injector for ForgotPasswordForCFCAFragment, plus an abstract
 * builder that takes the fragment instance before building.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForgotPasswordForCFCAFragment;

import dagger.android.AndroidInjector;

public interface ForgotPasswordForCFCASubcomponent extends AndroidInjector<ForgotPasswordForCFCAFragment> {
    abstract class Builder extends AndroidInjector.Builder<ForgotPasswordForCFCAFragment> {}
}
