/*
 * Dagger AndroidInjector for CMCitiGoldPrivilegesFragment; its nested abstract Builder extends
 * AndroidInjector.Builder for that same fragment type.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCitiGoldPrivilegesFragment;

import dagger.android.AndroidInjector;

public interface CMCitiGoldPrivilegesFragmentSubcomponent extends AndroidInjector<CMCitiGoldPrivilegesFragment> {
	abstract class Builder extends AndroidInjector.Builder<CMCitiGoldPrivilegesFragment>{}

}
