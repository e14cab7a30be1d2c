/*
 * Declares a dagger.android member injector for CardAlreadyRegisteredFragment, plus an abstract
 * builder inheriting AndroidInjector.Builder's seed-then-build steps.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardAlreadyRegisteredFragment;

import dagger.android.AndroidInjector;

public interface CardAlreadyRegisteredSubcomponent extends AndroidInjector<CardAlreadyRegisteredFragment> {
    abstract class Builder extends AndroidInjector.Builder<CardAlreadyRegisteredFragment> {}
}
