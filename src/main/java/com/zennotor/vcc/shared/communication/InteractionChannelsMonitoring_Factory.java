/*
 * Builds InteractionChannelsMonitoring instances from four injected providers. get() pulls one
 * fresh value from each provider on every call and passes them in constructor order: event
 * aggregator, interaction object, media repository, WebRTC controller. create() wraps providers
 * into a factory, and newInstance() builds the object directly from ready values. Neither caches
 * anything, so each get() yields a new instance.
 */
package com.zennotor.vcc.shared.communication;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.MediaRepository;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class InteractionChannelsMonitoring_Factory implements Factory<InteractionChannelsMonitoring> {
  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  public InteractionChannelsMonitoring_Factory(Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<MediaRepository> mediaRepositoryProvider, Provider<WebRtcController> webRtcControllerProvider) {
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
  }

  @Override
  public InteractionChannelsMonitoring get() {
    // Provider.get() is called at this point, once per instance, not when the factory is
    // constructed.
    return newInstance(interactionEventAggregatorProvider.get(), interactionObjectProvider.get(), mediaRepositoryProvider.get(), webRtcControllerProvider.get());
  }

  public static InteractionChannelsMonitoring_Factory create(Provider<IInteractionEventAggregator> interactionEventAggregatorProvider, Provider<IInteractionObject> interactionObjectProvider, Provider<MediaRepository> mediaRepositoryProvider, Provider<WebRtcController> webRtcControllerProvider) {
    return new InteractionChannelsMonitoring_Factory(interactionEventAggregatorProvider, interactionObjectProvider, mediaRepositoryProvider, webRtcControllerProvider);
  }

  public static InteractionChannelsMonitoring newInstance(IInteractionEventAggregator interactionEventAggregator, IInteractionObject interactionObject, MediaRepository mediaRepository, WebRtcController webRtcController) {
    return new InteractionChannelsMonitoring(interactionEventAggregator, interactionObject, mediaRepository, webRtcController);
  }
}
