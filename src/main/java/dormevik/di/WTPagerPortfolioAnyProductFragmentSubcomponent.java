/*
 * Declares an AndroidInjector for WTPagerPortfolioAnyProductFragment, with an abstract builder
 * derived from AndroidInjector.Builder for creating that injector.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerPortfolioAnyProductFragment;

import dagger.android.AndroidInjector;

public interface WTPagerPortfolioAnyProductFragmentSubcomponent extends AndroidInjector<WTPagerPortfolioAnyProductFragment> {

  abstract class WTPagerPortfolioAnyProductFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTPagerPortfolioAnyProductFragment> {}
}
