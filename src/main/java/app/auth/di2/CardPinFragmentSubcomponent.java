/*
 * Declares the Dagger AndroidInjector for CardPinFragment and the abstract Builder subclass that
 * creates it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardPinFragment;

import dagger.android.AndroidInjector;

public interface CardPinFragmentSubcomponent extends AndroidInjector<CardPinFragment> {

    public abstract class Builder extends AndroidInjector.Builder<CardPinFragment> {
    }
}
