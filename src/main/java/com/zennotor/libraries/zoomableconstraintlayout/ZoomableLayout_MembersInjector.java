/*
 * Puts an IZoomableLayoutConfiguration into a ZoomableLayout's zoomConfiguration field.
 * injectMembers asks the stored provider for a value and passes it to injectZoomConfiguration,
 * which does the plain field assignment.
 */
package com.zennotor.libraries.zoomableconstraintlayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoomableLayout_MembersInjector implements MembersInjector<ZoomableLayout> {
  private final Provider<IZoomableLayoutConfiguration> zoomConfigurationProvider;

  public ZoomableLayout_MembersInjector(Provider<IZoomableLayoutConfiguration> zoomConfigurationProvider) {
    this.zoomConfigurationProvider = zoomConfigurationProvider;
  }

  public static MembersInjector<ZoomableLayout> create(
      Provider<IZoomableLayoutConfiguration> zoomConfigurationProvider) {
    return new ZoomableLayout_MembersInjector(zoomConfigurationProvider);
  }

  public static void injectZoomConfiguration(ZoomableLayout instance,
      IZoomableLayoutConfiguration zoomConfiguration) {
    instance.zoomConfiguration = zoomConfiguration;
  }

  @Override
  public void injectMembers(ZoomableLayout instance) {
    // The provider is queried on each injection, so whether layouts share one configuration is
    // decided by that provider.
    injectZoomConfiguration(instance, zoomConfigurationProvider.get());
  }
}
