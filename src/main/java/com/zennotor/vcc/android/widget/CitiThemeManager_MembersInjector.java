/*
 * Sets the single injectable field of a CitiThemeManager, its deployment settings provider, taking
 * the value from a javax.inject provider held since construction. injectMembers calls get() on
 * each use and passes the result to the static setter. CitiThemeManager_Factory also calls that
 * setter after building a manager, so both paths write the field the same way.
 */
package com.zennotor.vcc.android.widget;

import dagger.MembersInjector;

import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;

import javax.inject.Provider;

public final class CitiThemeManager_MembersInjector implements MembersInjector<CitiThemeManager> {
  private final Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider;

  public CitiThemeManager_MembersInjector(
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider) {
    this.citiSpecificSettingsProvider = citiSpecificSettingsProvider;
  }

  public static MembersInjector<CitiThemeManager> create(
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider) {
    return new CitiThemeManager_MembersInjector(citiSpecificSettingsProvider);
  }

  @Override
  public void injectMembers(CitiThemeManager instance) {
    injectCitiSpecificSettingsProvider(instance, citiSpecificSettingsProvider.get());
  }

  /**
   * Assigns the field directly with no checks, so a null value is stored as is.
   */
  public static void injectCitiSpecificSettingsProvider(CitiThemeManager instance,
      DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> citiSpecificSettingsProvider) {
    instance.citiSpecificSettingsProvider = citiSpecificSettingsProvider;
  }
}
