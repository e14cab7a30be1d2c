/*
 * Dagger AndroidInjector for CMCardsAcquisitionFragment; its nested abstract Builder extends
 * AndroidInjector.Builder for that fragment type.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardsAcquisitionFragment;

import dagger.android.AndroidInjector;

public interface CMCardsAcquisitionFragmentSubcomponent extends AndroidInjector<CMCardsAcquisitionFragment> {
	abstract class Builder extends AndroidInjector.Builder<CMCardsAcquisitionFragment>{}

}
