/*
 * Declares an AndroidInjector for WTPortfolioTradeFragment, with an abstract builder derived from
 * AndroidInjector.Builder for creating it.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.WTPortfolioTradeFragment;

import dagger.android.AndroidInjector;

public interface WTPortfolioTradeFragmentSubcomponent extends AndroidInjector<WTPortfolioTradeFragment> {

  abstract class WTPortfolioTradeFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTPortfolioTradeFragment> {}
}
