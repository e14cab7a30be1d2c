/*
 * Declares the AndroidInjector for PFMCarouselFragment, with a builder that adds nothing to the
 * inherited AndroidInjector.Builder.
 */
package app.pfm.di;

import com.renvetro.mobile.pt3.starter.pfm.view.fragment.PFMCarouselFragment;

import dagger.android.AndroidInjector;

public interface PfmCarouselFragmentSubcomponent extends AndroidInjector<PFMCarouselFragment> {
    abstract class PfmCarouselBuilder extends AndroidInjector.Builder<PFMCarouselFragment> {
    }
}
