/*
 * Despite the acquisition name, produces the fragment ViewModelProvider.Factory for
 * ProfileSettingsViewModel by delegating to AcquisitionViewModelModule's FRAGMENT factory method
 * and passing the result through Preconditions.checkNotNull with a StringIndexer message.
 */
package app.dashboard.inject;

import app.di8.Factory;
import app.di8.Preconditions;

import app.dashboard.ProfileSettingsViewModel;

import kdkj.strings.StringIndexer;

public final class AcquisitionFragmentViewModelProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(AcquisitionViewModelModule acquisitionViewModelModule, ProfileSettingsViewModel profileSettingsViewModel) {
        return Preconditions.checkNotNull(acquisitionViewModelModule.provideFragmentViewModelFactory(profileSettingsViewModel), StringIndexer._getString("5539"));
    }
}
