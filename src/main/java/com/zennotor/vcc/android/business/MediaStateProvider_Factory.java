/*
 * Constructs MediaStateProvider objects from six dependencies, each held as its own Provider.
 * create and the constructor only store the Providers, and nothing is resolved until get() runs.
 * get() pulls one value from each Provider and passes them to newInstance in the same positional
 * order.
 */
package com.zennotor.vcc.android.business;

import app.di8.d_2;

import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.repository.ConfigurationRepository;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class MediaStateProvider_Factory implements d_2<MediaStateProvider> {
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<VccMediaServicesController> vccMediaServicesControllerProvider;

  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<ConnectionInfo> connectionInfoProvider;

  private final Provider<HoldController> holdControllerProvider;

  /**
   * Every parameter here has a distinct type, so a misordered argument list fails to compile
   * instead of wiring one dependency into another's slot.
   */
  public MediaStateProvider_Factory(Provider<IInteractionObject> interactionObjectProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<ConnectionInfo> connectionInfoProvider,
      Provider<HoldController> holdControllerProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.vccMediaServicesControllerProvider = vccMediaServicesControllerProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.connectionInfoProvider = connectionInfoProvider;
    this.holdControllerProvider = holdControllerProvider;
  }

  public static MediaStateProvider_Factory create(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<VccMediaServicesController> vccMediaServicesControllerProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<ConnectionInfo> connectionInfoProvider,
      Provider<HoldController> holdControllerProvider) {
    return new MediaStateProvider_Factory(interactionObjectProvider, configurationRepositoryProvider, vccMediaServicesControllerProvider, channelsReconnectEventsProvider, connectionInfoProvider, holdControllerProvider);
  }

  /**
   * newInstance is the only place in this factory that calls the MediaStateProvider constructor.
   * Passing already resolved objects keeps the argument order in one spot, shared by get() and any
   * direct caller.
   */
  public static MediaStateProvider newInstance(IInteractionObject interactionObject,
      ConfigurationRepository configurationRepository,
      VccMediaServicesController vccMediaServicesController,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
      ConnectionInfo connectionInfo, HoldController holdController) {
    return new MediaStateProvider(interactionObject, configurationRepository, vccMediaServicesController, channelsReconnectEventsProvider, connectionInfo, holdController);
  }

  @Override
  public MediaStateProvider get() {
    // Each call makes a new MediaStateProvider and calls get() once on every provider, left to
    // right. An exception from any provider aborts construction, and the providers after it are
    // not asked.
    return newInstance(interactionObjectProvider.get(), configurationRepositoryProvider.get(), vccMediaServicesControllerProvider.get(), channelsReconnectEventsProvider.get(), connectionInfoProvider.get(), holdControllerProvider.get());
  }
}
