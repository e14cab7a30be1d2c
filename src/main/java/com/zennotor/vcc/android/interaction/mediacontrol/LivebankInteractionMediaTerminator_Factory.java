/*
 * Builds LivebankInteractionMediaTerminator objects from eight javax.inject.Provider sources:
 * callback events, the media services controller, the media streaming and channel aggregators,
 * channel monitoring, the WebRTC controller, the audio component and the screen debug manager.
 * Construction only stores the providers. get() resolves all eight and hands them to newInstance,
 * which calls the terminator's constructor. The static create method mirrors the constructor, and
 * newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.zennotor.vcc.android.interaction.mediacontrol;

import app.di8.d_2;

import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.media.IMediaStreamingAggregator;

import javax.inject.Provider;

/**
 * Keeps one final provider per terminator constructor argument, in the same order as that
 * constructor's parameters.
 */
public final class LivebankInteractionMediaTerminator_Factory implements d_2<LivebankInteractionMediaTerminator> {
  private final Provider<ICallbackEventsProvider> interactionCallbackEventsProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  private final Provider<IMediaStreamingAggregator> mediaStreamingAggregatorProvider;

  private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;

  private final Provider<IInteractionChannelsMonitoring> interactionChannelsMonitoringProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<AudioComponent> audioComponentProvider;

  private final Provider<ScreenDebugManager> screenDebugManagerProvider;

  /**
   * Stores the references only and invokes none of the providers, so building the factory does not
   * create or touch the media, WebRTC or audio objects they supply.
   */
  public LivebankInteractionMediaTerminator_Factory(
      Provider<ICallbackEventsProvider> interactionCallbackEventsProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<IMediaStreamingAggregator> mediaStreamingAggregatorProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IInteractionChannelsMonitoring> interactionChannelsMonitoringProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<AudioComponent> audioComponentProvider,
      Provider<ScreenDebugManager> screenDebugManagerProvider) {
    this.interactionCallbackEventsProvider = interactionCallbackEventsProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.mediaStreamingAggregatorProvider = mediaStreamingAggregatorProvider;
    this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
    this.interactionChannelsMonitoringProvider = interactionChannelsMonitoringProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.audioComponentProvider = audioComponentProvider;
    this.screenDebugManagerProvider = screenDebugManagerProvider;
  }

  /**
   * Returns a new factory on every call and passes the providers through unchanged. No null checks
   * are made, so a missing provider only fails when get() calls it.
   */
  public static LivebankInteractionMediaTerminator_Factory create(
      Provider<ICallbackEventsProvider> interactionCallbackEventsProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<IMediaStreamingAggregator> mediaStreamingAggregatorProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<IInteractionChannelsMonitoring> interactionChannelsMonitoringProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<AudioComponent> audioComponentProvider,
      Provider<ScreenDebugManager> screenDebugManagerProvider) {
    return new LivebankInteractionMediaTerminator_Factory(interactionCallbackEventsProvider, mediaServicesControllerProvider, mediaStreamingAggregatorProvider, mediaChannelsAggregatorProvider, interactionChannelsMonitoringProvider, webRtcControllerProvider, audioComponentProvider, screenDebugManagerProvider);
  }

  /**
   * The eight arguments are forwarded in the order the terminator constructor declares them.
   * Adding or reordering a dependency means changing this call, the fields, the constructor,
   * create and get together.
   */
  public static LivebankInteractionMediaTerminator newInstance(
      ICallbackEventsProvider interactionCallbackEvents,
      VccMediaServicesController mediaServicesController,
      IMediaStreamingAggregator mediaStreamingAggregator,
      MediaChannelsAggregator mediaChannelsAggregator,
      IInteractionChannelsMonitoring interactionChannelsMonitoring,
      WebRtcController webRtcController, AudioComponent audioComponent,
      ScreenDebugManager screenDebugManager) {
    return new LivebankInteractionMediaTerminator(interactionCallbackEvents, mediaServicesController, mediaStreamingAggregator, mediaChannelsAggregator, interactionChannelsMonitoring, webRtcController, audioComponent, screenDebugManager);
  }

  /**
   * Resolves the providers left to right, from interaction callback events to the screen debug
   * manager, then builds a new terminator. An exception from any provider stops the sequence
   * before later providers run and before construction.
   */
  @Override
  public LivebankInteractionMediaTerminator get() {
    return newInstance(interactionCallbackEventsProvider.get(), mediaServicesControllerProvider.get(), mediaStreamingAggregatorProvider.get(), mediaChannelsAggregatorProvider.get(), interactionChannelsMonitoringProvider.get(), webRtcControllerProvider.get(), audioComponentProvider.get(), screenDebugManagerProvider.get());
  }
}
