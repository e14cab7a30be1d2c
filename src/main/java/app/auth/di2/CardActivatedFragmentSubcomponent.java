/*
 * Declares a dagger.android member injector for CardActivatedFragment, together with its abstract
 * seed-then-build builder.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardActivatedFragment;

import dagger.android.AndroidInjector;

public interface CardActivatedFragmentSubcomponent extends AndroidInjector<CardActivatedFragment> {
    abstract class Builder extends AndroidInjector.Builder<CardActivatedFragment> {}
}
