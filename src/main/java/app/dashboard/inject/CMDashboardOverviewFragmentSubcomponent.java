/*
 * Dagger AndroidInjector for CMDashboardOverviewFragment; its nested abstract Builder extends
 * AndroidInjector.Builder for that same fragment type.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMDashboardOverviewFragment;

import dagger.android.AndroidInjector;

public interface CMDashboardOverviewFragmentSubcomponent extends AndroidInjector<CMDashboardOverviewFragment> {
        abstract class Builder extends AndroidInjector.Builder<CMDashboardOverviewFragment> {
        }

}
