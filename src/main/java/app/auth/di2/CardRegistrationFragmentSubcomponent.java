/*
 * Declares the Dagger AndroidInjector for CardRegistrationFragment, with a nested abstract
 * AndroidInjector.Builder that creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationFragment;

import dagger.android.AndroidInjector;

public interface CardRegistrationFragmentSubcomponent extends AndroidInjector<CardRegistrationFragment> {
    abstract class Builder extends AndroidInjector.Builder<CardRegistrationFragment> {
    }
}
