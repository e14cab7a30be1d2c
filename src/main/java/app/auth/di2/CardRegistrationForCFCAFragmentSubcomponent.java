/*
 * Declares the Dagger AndroidInjector for CardRegistrationForCFCAFragment, with its nested
 * abstract AndroidInjector.Builder that creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationForCFCAFragment;

import dagger.android.AndroidInjector;

public interface CardRegistrationForCFCAFragmentSubcomponent extends AndroidInjector<CardRegistrationForCFCAFragment> {
    abstract class Builder extends AndroidInjector.Builder<CardRegistrationForCFCAFragment> {
    }
}
