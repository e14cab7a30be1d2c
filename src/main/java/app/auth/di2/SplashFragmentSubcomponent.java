/*
 * Declares a dagger.android member injector for SplashFragment, with an abstract seed-then-build
 * builder.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.SplashFragment;

import dagger.android.AndroidInjector;

public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    abstract class Builder extends AndroidInjector.Builder<SplashFragment> {}
}
