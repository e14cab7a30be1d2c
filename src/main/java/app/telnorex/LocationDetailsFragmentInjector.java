/*
 * Dagger AndroidInjector contract for LocationDetailsFragment, with the abstract builder a
 * generated subcomponent extends.
 */
package app.telnorex;

import com.renvetro.mobile.pt3.starter.location.view.LocationDetailsFragment;

import dagger.android.AndroidInjector;

public interface LocationDetailsFragmentInjector extends AndroidInjector<LocationDetailsFragment> {

    abstract class LocationDetailsFragmentInjectorBuilder extends AndroidInjector.Builder<LocationDetailsFragment> {
    }
}
