/*
 * Declares an AndroidInjector for WTPagerPortfolioAnalysisFragment, with an abstract builder
 * derived from AndroidInjector.Builder for creating that injector.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerPortfolioAnalysisFragment;

import dagger.android.AndroidInjector;

public interface WTPagerPortfolioAnalysisFragmentSubcomponent extends AndroidInjector<WTPagerPortfolioAnalysisFragment> {

  abstract class WTPagerPortfolioAnalysisFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTPagerPortfolioAnalysisFragment> {}
}
