/*
 * Builds media channels aggregator instances from two javax.inject providers: one for the channel
 * factory and one for the interaction channels monitoring. The providers are stored at
 * construction and read only when get() runs. Each get() call asks each provider once and hands
 * both results to newInstance, channel factory first. create is a static shortcut for the
 * constructor. newInstance lets a caller that already holds both dependencies skip the providers.
 */
package com.zennotor.vcc.shared.communication.mediaChannels;

import app.di8.Factory;

import com.zennotor.vcc.shared.communication.IChannelFactory;
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring;

import javax.inject.Provider;

public final class LivebankMediaChannelsAggregator_Factory implements Factory<LivebankMediaChannelsAggregator> {
  private final Provider<IChannelFactory> channelFactoryProvider;

  private final Provider<IInteractionChannelsMonitoring> interactionChannelsMonitoringProvider;

  public LivebankMediaChannelsAggregator_Factory(
      Provider<IChannelFactory> channelFactoryProvider,
      Provider<IInteractionChannelsMonitoring> interactionChannelsMonitoringProvider) {
    this.channelFactoryProvider = channelFactoryProvider;
    this.interactionChannelsMonitoringProvider = interactionChannelsMonitoringProvider;
  }

  /**
   * Whether two calls return the same aggregator depends on the providers, since a new aggregator
   * is built every time.
   */
  @Override
  public LivebankMediaChannelsAggregator get() {
    return newInstance(
        channelFactoryProvider.get(), interactionChannelsMonitoringProvider.get());
  }

  public static LivebankMediaChannelsAggregator_Factory create(
      Provider<IChannelFactory> channelFactoryProvider,
      Provider<IInteractionChannelsMonitoring> interactionChannelsMonitoringProvider) {
    return new LivebankMediaChannelsAggregator_Factory(channelFactoryProvider, interactionChannelsMonitoringProvider);
  }

  public static LivebankMediaChannelsAggregator newInstance(IChannelFactory channelFactory,
      IInteractionChannelsMonitoring interactionChannelsMonitoring) {
    return new LivebankMediaChannelsAggregator(channelFactory, interactionChannelsMonitoring);
  }
}
