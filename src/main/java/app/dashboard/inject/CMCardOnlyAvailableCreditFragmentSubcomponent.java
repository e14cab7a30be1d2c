/*
 * Dagger Android injector for CMCardOnlyAvailableCreditFragment, with an empty abstract builder
 * inherited from AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardOnlyAvailableCreditFragment;

import dagger.android.AndroidInjector;

public interface CMCardOnlyAvailableCreditFragmentSubcomponent extends AndroidInjector<CMCardOnlyAvailableCreditFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CMCardOnlyAvailableCreditFragment> {
    }
}
