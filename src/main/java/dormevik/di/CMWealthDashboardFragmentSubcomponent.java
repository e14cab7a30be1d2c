/*
 * Declares an AndroidInjector for CMWealthDashboardFragment, with an abstract builder derived from
 * AndroidInjector.Builder for creating it.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.CMWealthDashboardFragment;

import dagger.android.AndroidInjector;

public interface CMWealthDashboardFragmentSubcomponent extends AndroidInjector<CMWealthDashboardFragment> {

  abstract class CMWealthDashboardFragmentSubcomponentBuilder extends AndroidInjector.Builder<CMWealthDashboardFragment> {}
}
