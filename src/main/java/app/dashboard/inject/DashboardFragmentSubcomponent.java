/*
 * Declares an injector for DashboardFragment; its nested AndroidInjector.Builder is seeded with
 * the fragment instance and then builds the injector.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardFragment;

import dagger.android.AndroidInjector;

public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {

    public abstract class DashboardFragmentBuilder extends
            AndroidInjector.Builder<DashboardFragment> { }
}
