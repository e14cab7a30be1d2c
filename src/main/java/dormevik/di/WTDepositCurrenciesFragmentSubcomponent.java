/*
 * Declares an AndroidInjector for WTDepositCurrenciesFragment, with an abstract builder derived
 * from AndroidInjector.Builder for creating that injector.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.WTDepositCurrenciesFragment;

import dagger.android.AndroidInjector;

public interface WTDepositCurrenciesFragmentSubcomponent extends AndroidInjector<WTDepositCurrenciesFragment> {

  abstract class WTDepositCurrenciesFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTDepositCurrenciesFragment> {}
}
