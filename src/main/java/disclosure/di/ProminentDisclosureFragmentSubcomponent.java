/*
 * Declares an AndroidInjector for ProminentDisclosureFragment, plus an abstract builder derived
 * from AndroidInjector.Builder for creating that injector.
 */
package disclosure.di;

import com.renvetro.mobile.pt3.starter.disclosure.view.fragment.ProminentDisclosureFragment;

import dagger.android.AndroidInjector;

public interface ProminentDisclosureFragmentSubcomponent extends AndroidInjector<ProminentDisclosureFragment> {

  abstract class ProminentDisclosureFragmentSubcomponentBuilder extends AndroidInjector.Builder<ProminentDisclosureFragment> {}
}
