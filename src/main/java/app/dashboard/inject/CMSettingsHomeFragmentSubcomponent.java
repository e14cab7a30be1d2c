/*
 * Dagger AndroidInjector for CMSettingsHomeFragment; its nested abstract Builder extends
 * AndroidInjector.Builder for that fragment type.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMSettingsHomeFragment;

import dagger.android.AndroidInjector;

public interface CMSettingsHomeFragmentSubcomponent extends AndroidInjector<CMSettingsHomeFragment> {
	abstract class Builder extends AndroidInjector.Builder<CMSettingsHomeFragment>{}

}
