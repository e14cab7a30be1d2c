/*
 * Declares a dagger.android member injector for ActivateCardFragment, with an abstract builder
 * that seeds the fragment before building.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ActivateCardFragment;

import dagger.android.AndroidInjector;

public interface ActivateCardFragmentSubcomponent extends AndroidInjector<ActivateCardFragment> {
    abstract class Builder extends AndroidInjector.Builder<ActivateCardFragment> {}
}
