/*
 * Declares an AndroidInjector for WTPagerAllHoldingsFragment, with an abstract builder derived
 * from AndroidInjector.Builder for creating that injector.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerAllHoldingsFragment;

import dagger.android.AndroidInjector;

public interface WTPagerAllHoldingsFragmentSubcomponent extends AndroidInjector<WTPagerAllHoldingsFragment> {

  abstract class WTPagerAllHoldingsFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTPagerAllHoldingsFragment> {}
}
