/*
 * Static call to SettingsModule.provideViewModelFactory that passes the resulting factory through
 * Preconditions.checkNotNull before returning it.
 */
package app.settings.di;

import profilesettings.ProfileSettingsViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

public final class SettingsModuleViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideViewModelFactory(SettingsModule instance,
      ProfileSettingsViewModel presenter) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
