/*
 * Builds LivebankIncomingVideoBandwidthMonitor objects for dependency injection from six
 * providers: app lifecycle state, rapid adaptation statistics, time, interaction events, channel
 * reconnect events and the WebRTC controller. The constructor and create only store the providers,
 * and nothing is resolved until get. get takes one value from each provider and passes them to
 * newInstance in a fixed order.
 */
package com.zennotor.vcc.shared.media.video.incoming;

import app.di8.Factory;

import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics;

import javax.inject.Provider;

/**
 * Each field is a provider for one constructor argument of the monitor, kept unresolved until get
 * is called.
 */
public final class LivebankIncomingVideoBandwidthMonitor_Factory implements Factory<LivebankIncomingVideoBandwidthMonitor> {
  private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;

  private final Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider;

  private final Provider<ITimeProvider> timeProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  public LivebankIncomingVideoBandwidthMonitor_Factory(
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    this.lifecycleAppStateComponentProvider = lifecycleAppStateComponentProvider;
    this.rapidAdaptationStatisticsProvider = rapidAdaptationStatisticsProvider;
    this.timeProvider = timeProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
  }

  /**
   * Static counterpart of the constructor with identical parameters and order; it returns a new
   * factory on every call and shares no instance.
   */
  public static LivebankIncomingVideoBandwidthMonitor_Factory create(
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<IRapidAdaptationStatistics> rapidAdaptationStatisticsProvider,
      Provider<ITimeProvider> timeProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<WebRtcController> webRtcControllerProvider) {
    return new LivebankIncomingVideoBandwidthMonitor_Factory(lifecycleAppStateComponentProvider, rapidAdaptationStatisticsProvider, timeProvider, interactionEventAggregatorProvider, channelsReconnectEventsProvider, webRtcControllerProvider);
  }

  public static LivebankIncomingVideoBandwidthMonitor newInstance(
      LifecycleAppStateComponent lifecycleAppStateComponent,
      IRapidAdaptationStatistics rapidAdaptationStatistics, ITimeProvider timeProvider,
      IInteractionEventAggregator interactionEventAggregator,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
      WebRtcController webRtcController) {
    // The arguments reach the monitor constructor in the same order as the parameters here. Any
    // change to that constructor has to be mirrored in the fields, the constructor, create,
    // newInstance and get, keeping this order.
    return new LivebankIncomingVideoBandwidthMonitor(lifecycleAppStateComponent, rapidAdaptationStatistics, timeProvider, interactionEventAggregator, channelsReconnectEventsProvider, webRtcController);
  }

  @Override
  public LivebankIncomingVideoBandwidthMonitor get() {
    // Every call resolves all six providers again and builds a separate monitor, so this factory
    // itself shares no monitor between callers.
    return newInstance(lifecycleAppStateComponentProvider.get(), rapidAdaptationStatisticsProvider.get(), timeProvider.get(), interactionEventAggregatorProvider.get(), channelsReconnectEventsProvider.get(), webRtcControllerProvider.get());
  }
}
