/*
 * Declares a dagger.android member injector for TempPasswordFragment, with its abstract
 * seed-then-build builder.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordFragment;

import dagger.android.AndroidInjector;

public interface TempPasswordSubcomponent extends AndroidInjector<TempPasswordFragment> {
    abstract class Builder extends AndroidInjector.Builder<TempPasswordFragment> {}
}
