/*
 * Dagger Android injector for TellUsFragment, with an empty Builder inheriting from
 * AndroidInjector.Builder.
 */
package app.di.tellus;

import com.renvetro.mobile.pt3.tellus.view.TellUsFragment;

import dagger.android.AndroidInjector;

public interface TellUsFragmentSubcomponent extends AndroidInjector<TellUsFragment> {

    abstract class Builder extends AndroidInjector.Builder<TellUsFragment> {

    }
}
