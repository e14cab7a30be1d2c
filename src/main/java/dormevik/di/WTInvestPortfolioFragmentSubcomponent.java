/*
 * Declares an AndroidInjector for WTInvestPortfolioFragment, with an abstract builder derived from
 * AndroidInjector.Builder for creating it.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.WTInvestPortfolioFragment;

import dagger.android.AndroidInjector;

public interface WTInvestPortfolioFragmentSubcomponent extends AndroidInjector<WTInvestPortfolioFragment> {

  abstract class WTInvestPortfolioFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTInvestPortfolioFragment> {}
}
