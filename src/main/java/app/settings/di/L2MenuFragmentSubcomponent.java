/*
 * Dagger Android injector for CMSettingsL2MenuFragment; its nested abstract Builder is how the
 * injector is created.
 */
package app.settings.di;

import com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL2MenuFragment;

import dagger.android.AndroidInjector;

public interface L2MenuFragmentSubcomponent extends AndroidInjector<CMSettingsL2MenuFragment> {
    abstract class Builder extends AndroidInjector.Builder<CMSettingsL2MenuFragment> {}
}
