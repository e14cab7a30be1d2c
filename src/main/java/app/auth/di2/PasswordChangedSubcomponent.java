/*
 * Declares a dagger.android member injector for PasswordChangedFragment, with an abstract builder
 * seeded before building.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PasswordChangedFragment;

import dagger.android.AndroidInjector;

public interface PasswordChangedSubcomponent extends AndroidInjector<PasswordChangedFragment> {
    abstract class Builder extends AndroidInjector.Builder<PasswordChangedFragment> {}
}
