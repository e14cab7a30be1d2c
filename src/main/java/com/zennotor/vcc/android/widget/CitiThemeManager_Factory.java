/*
 * Builds CitiThemeManager objects in two phases. The constructor takes region, resource and color
 * dependencies, then the deployment settings provider is written into the new instance through
 * CitiThemeManager_MembersInjector's static setter. get() pulls every value from its four
 * providers each time it runs, so one factory can hand out many managers.
 */
package com.zennotor.vcc.android.widget;

import app.di8.Factory;

import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.business.configuration.color.IColorProvider;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.RegionID;

import javax.inject.Provider;

public final class CitiThemeManager_Factory implements Factory<CitiThemeManager> {
  private final Provider<RegionID> regionIDProvider;

  private final Provider<IResourceProvider> resourceProvider;

  private final Provider<IColorProvider> colorProvider;

  private final Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider;

  public CitiThemeManager_Factory(Provider<RegionID> regionIDProvider,
      Provider<IResourceProvider> resourceProvider, Provider<IColorProvider> colorProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider) {
    this.regionIDProvider = regionIDProvider;
    this.resourceProvider = resourceProvider;
    this.colorProvider = colorProvider;
    this.citiSpecificSettingsProvider = citiSpecificSettingsProvider;
  }

  /**
   * Settings are injected only after the constructor returns. Code inside the CitiThemeManager
   * constructor therefore runs before citiSpecificSettingsProvider is set and cannot rely on it.
   */
  @Override
  public CitiThemeManager get() {
    CitiThemeManager instance =
        newInstance(
            regionIDProvider.get(), resourceProvider.get(), colorProvider.get());
    CitiThemeManager_MembersInjector.injectCitiSpecificSettingsProvider(
        instance, citiSpecificSettingsProvider.get());
    return instance;
  }

  public static CitiThemeManager_Factory create(Provider<RegionID> regionIDProvider,
      Provider<IResourceProvider> resourceProvider, Provider<IColorProvider> colorProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider) {
    return new CitiThemeManager_Factory(
        regionIDProvider, resourceProvider, colorProvider, citiSpecificSettingsProvider);
  }

  /**
   * Builds a manager without the settings field. Callers using this directly must set that field
   * themselves, for example through the members injector's static setter.
   */
  public static CitiThemeManager newInstance(
      RegionID regionID, IResourceProvider resourceProvider, IColorProvider colorProvider) {
    return new CitiThemeManager(regionID, resourceProvider, colorProvider);
  }
}
