/*
 * Declares the AndroidInjector for PFMFragment; its builder only fixes the injected type.
 */
package app.pfm.di;

import com.renvetro.mobile.pt3.starter.pfm.view.fragment.PFMFragment;

import dagger.android.AndroidInjector;

public interface PfmFragmentSubcomponent extends AndroidInjector<PFMFragment> {

    abstract class PfmFragmentBuilder extends AndroidInjector.Builder<PFMFragment> {
    }
}
