/*
 * Declares an AndroidInjector for WTDataDisclaimerFragment, with an abstract builder derived from
 * AndroidInjector.Builder for creating it.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.WTDataDisclaimerFragment;

import dagger.android.AndroidInjector;

public interface WTDataDisclaimerFragmentSubcomponent extends AndroidInjector<WTDataDisclaimerFragment> {

  abstract class WTDataDisclaimerFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTDataDisclaimerFragment> {}
}
