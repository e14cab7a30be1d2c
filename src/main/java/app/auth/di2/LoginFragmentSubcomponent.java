/*
 * Declares the dagger.android injector for LoginFragment, whose Builder must name the same
 * fragment type.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;

import dagger.android.AndroidInjector;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

    public abstract class Builder extends AndroidInjector.Builder<LoginFragment> {
    }
}
