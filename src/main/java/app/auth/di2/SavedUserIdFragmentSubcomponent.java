/*
 * Declares the dagger.android injector for SavedUserIdFragment.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.SavedUserIdFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent for [SavedUserIdFragment]
 */
public interface SavedUserIdFragmentSubcomponent extends AndroidInjector<SavedUserIdFragment> {
    /**
     * The inherited create(fragment) seeds the instance and then builds the injector.
     */
    public abstract class Builder extends AndroidInjector.Builder<SavedUserIdFragment> {
    }
}
