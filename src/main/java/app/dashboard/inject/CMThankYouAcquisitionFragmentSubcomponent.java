/*
 * Dagger AndroidInjector for CMThankYouAcquisitionFragment; its nested abstract Builder extends
 * AndroidInjector.Builder for that same fragment type.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMThankYouAcquisitionFragment;

import dagger.android.AndroidInjector;

public interface CMThankYouAcquisitionFragmentSubcomponent extends AndroidInjector<CMThankYouAcquisitionFragment> {
	abstract class Builder extends AndroidInjector.Builder<CMThankYouAcquisitionFragment>{}

}
