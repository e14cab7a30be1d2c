/*
 * Declares an AndroidInjector for WTDataCitiDiversificationIndexFragment, together with an
 * abstract builder derived from AndroidInjector.Builder for creating that injector.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.WTDataCitiDiversificationIndexFragment;

import dagger.android.AndroidInjector;

public interface WTDataCitiDiversificationIndexFragmentSubcomponent extends AndroidInjector<WTDataCitiDiversificationIndexFragment> {

  abstract class WTDataCitiDiversificationIndexFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTDataCitiDiversificationIndexFragment> {}
}
