/*
 * Dagger Android injector for CMCardOnlyDashboardOverviewFragment, whose abstract builder adds no
 * members to AndroidInjector.Builder.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardOnlyDashboardOverviewFragment;

import dagger.android.AndroidInjector;

public interface CMCardOnlyDashboardOverviewFragmentSubcomponent extends AndroidInjector<CMCardOnlyDashboardOverviewFragment> {
    public abstract class Builder extends AndroidInjector.Builder<CMCardOnlyDashboardOverviewFragment> {
    }
}
