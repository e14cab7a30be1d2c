/*
 * Dagger Android injector for CMProfileFragment, with an empty builder from
 * AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMProfileFragment;

import dagger.android.AndroidInjector;

public interface CMProfileFragmentSubcomponent extends AndroidInjector<CMProfileFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CMProfileFragment> {
    }
}
