/*
 * Dagger Android injector for WorldlinkCurrencyListFragment, with an abstract builder that
 * declares nothing beyond AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.WorldlinkCurrencyListFragment;

import dagger.android.AndroidInjector;

public interface WorldlinkCurrencyListFragmentSubcomponent extends AndroidInjector<WorldlinkCurrencyListFragment> {
    public abstract class Builder extends AndroidInjector.Builder<WorldlinkCurrencyListFragment> {
    }
}
