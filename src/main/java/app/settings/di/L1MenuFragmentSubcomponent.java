/*
 * Dagger Android injector for CMSettingsL1MenuFragment; its nested abstract Builder is how the
 * injector is created.
 */
package app.settings.di;

import com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL1MenuFragment;

import dagger.android.AndroidInjector;

public interface L1MenuFragmentSubcomponent extends AndroidInjector<CMSettingsL1MenuFragment> {
	abstract class Builder extends AndroidInjector.Builder<CMSettingsL1MenuFragment> {
	}
}
