/*
 * Dagger AndroidInjector for CMCasaAcquisitionFragment; its nested abstract Builder extends
 * AndroidInjector.Builder for that fragment type.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCasaAcquisitionFragment;

import dagger.android.AndroidInjector;

public interface CMCasaAcquisitionFragmentSubcomponent extends AndroidInjector<CMCasaAcquisitionFragment> {
	abstract class Builder extends AndroidInjector.Builder<CMCasaAcquisitionFragment>{}

}
