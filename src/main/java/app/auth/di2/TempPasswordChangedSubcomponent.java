/*
 * Declares a dagger.android member injector for TempPasswordChangedFragment, plus an abstract
 * builder seeded with the fragment before building.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordChangedFragment;

import dagger.android.AndroidInjector;

public interface TempPasswordChangedSubcomponent extends AndroidInjector<TempPasswordChangedFragment> {
    abstract class Builder extends AndroidInjector.Builder<TempPasswordChangedFragment> {}
}
