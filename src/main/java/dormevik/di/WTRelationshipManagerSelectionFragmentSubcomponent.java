/*
 * Declares an AndroidInjector for WTRelationshipManagerSelectionFragment, together with an
 * abstract builder derived from AndroidInjector.Builder for creating that injector.
 */
package dormevik.di;

import com.renvetro.mobile.pt3.starter.dormevik.view.WTRelationshipManagerSelectionFragment;

import dagger.android.AndroidInjector;

public interface WTRelationshipManagerSelectionFragmentSubcomponent extends AndroidInjector<WTRelationshipManagerSelectionFragment> {

  abstract class WTRelationshipManagerSelectionFragmentSubcomponentBuilder extends AndroidInjector.Builder<WTRelationshipManagerSelectionFragment> {}
}
