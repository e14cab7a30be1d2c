/*
 * Dagger Android injector for CMSettingsL3MenuFragment; its nested abstract Builder is how the
 * injector is created.
 */
package app.settings.di;

import com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL3MenuFragment;

import dagger.android.AndroidInjector;

public interface L3MenuFragmentSubcomponent extends AndroidInjector<CMSettingsL3MenuFragment> {
    abstract class Builder extends AndroidInjector.Builder<CMSettingsL3MenuFragment> {}
}
