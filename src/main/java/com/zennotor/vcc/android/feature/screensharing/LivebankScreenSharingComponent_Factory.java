/*
 * Builds LivebankScreenSharingComponent instances from twelve dependencies: five event streams,
 * the video component, a ScreenSharingCapturer, a WebRtcSenderCreator, two repository and
 * controller objects, the external app API and the interaction object. The constructor or create
 * stores one Provider per dependency. get() draws one value from each provider and passes all
 * twelve to newInstance, which calls the component's constructor with them in the same order. The
 * factory passes the streams on without subscribing to any of them, and it keeps no built
 * component, so each get() returns a new object.
 */
package com.zennotor.vcc.android.feature.screensharing;

import app.di8.d_2;

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingEvent;
import com.zennotor.vcc.android.events.screensharing.RevokeStartClientScreenSharingEvent;
import com.zennotor.vcc.android.repository.ClientScreenSharingRepository;
import com.zennotor.vcc.android.webrtc.ScreenSharingCapturer;
import com.zennotor.vcc.android.webrtc.WebRtcSenderCreator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Builds a LivebankScreenSharingComponent from twelve providers. Five of them supply Observable streams
 * that differ only in their event type argument.
 */
public final class LivebankScreenSharingComponent_Factory implements d_2<LivebankScreenSharingComponent> {
  /**
   * Only the type arguments tell the five stream providers apart. With raw Observable types, a wrong
   * stream would still compile, with no more than an unchecked warning.
   */
  private final Provider<Observable<ClientScreenSharingEvent>> clientScreenSharingEventStreamProvider;

  private final Provider<Observable<RevokeStartClientScreenSharingEvent>> revokeStartClientScreenSharingStreamProvider;

  /**
   * The seven non-stream providers are final and set only in the constructor, like the five stream
   * providers, and none is checked for null. A null provider surfaces as a NullPointerException
   * only when get() reaches it.
   */
  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<ScreenSharingCapturer> screenSharingCapturerProvider;

  private final Provider<Observable<OnScreenDebugEvent>> onScreenDebugEventStreamProvider;

  private final Provider<ClientScreenSharingRepository> clientScreenSharingRepositoryProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  private final Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider;

  private final Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider;

  private final Provider<WebRtcSenderCreator> webRtcSenderCreatorProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory creates no
   * dependency. Values are first requested in get().
   */
  public LivebankScreenSharingComponent_Factory(
      Provider<Observable<ClientScreenSharingEvent>> clientScreenSharingEventStreamProvider,
      Provider<Observable<RevokeStartClientScreenSharingEvent>> revokeStartClientScreenSharingStreamProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<ScreenSharingCapturer> screenSharingCapturerProvider,
      Provider<Observable<OnScreenDebugEvent>> onScreenDebugEventStreamProvider,
      Provider<ClientScreenSharingRepository> clientScreenSharingRepositoryProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<WebRtcSenderCreator> webRtcSenderCreatorProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.clientScreenSharingEventStreamProvider = clientScreenSharingEventStreamProvider;
    this.revokeStartClientScreenSharingStreamProvider = revokeStartClientScreenSharingStreamProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.screenSharingCapturerProvider = screenSharingCapturerProvider;
    this.onScreenDebugEventStreamProvider = onScreenDebugEventStreamProvider;
    this.clientScreenSharingRepositoryProvider = clientScreenSharingRepositoryProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
    this.interactionClosingEventStreamProvider = interactionClosingEventStreamProvider;
    this.interactionStateChangedEventStreamProvider = interactionStateChangedEventStreamProvider;
    this.webRtcSenderCreatorProvider = webRtcSenderCreatorProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  /**
   * Does the same as the constructor. The parameter order here, in the constructor, in newInstance
   * and in the component constructor must stay aligned, because get() and newInstance pass every
   * value by position. The stream parameters sit at positions one, two, six, nine and ten.
   */
  public static LivebankScreenSharingComponent_Factory create(
      Provider<Observable<ClientScreenSharingEvent>> clientScreenSharingEventStreamProvider,
      Provider<Observable<RevokeStartClientScreenSharingEvent>> revokeStartClientScreenSharingStreamProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<ScreenSharingCapturer> screenSharingCapturerProvider,
      Provider<Observable<OnScreenDebugEvent>> onScreenDebugEventStreamProvider,
      Provider<ClientScreenSharingRepository> clientScreenSharingRepositoryProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider,
      Provider<WebRtcSenderCreator> webRtcSenderCreatorProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new LivebankScreenSharingComponent_Factory(clientScreenSharingEventStreamProvider, revokeStartClientScreenSharingStreamProvider, externalAppCommunicationApiProvider, videoComponentProvider, screenSharingCapturerProvider, onScreenDebugEventStreamProvider, clientScreenSharingRepositoryProvider, clientWindowStateControllerProvider, interactionClosingEventStreamProvider, interactionStateChangedEventStreamProvider, webRtcSenderCreatorProvider, interactionObjectProvider);
  }

  /**
   * Lets a caller that already holds the twelve objects build the component without providers. The
   * arguments go through unchecked, so a null stream or object reaches the component as it is.
   */
  public static LivebankScreenSharingComponent newInstance(
      Observable<ClientScreenSharingEvent> clientScreenSharingEventStream,
      Observable<RevokeStartClientScreenSharingEvent> revokeStartClientScreenSharingStream,
      ExternalAppCommunicationApi externalAppCommunicationApi, VideoComponent videoComponent,
      ScreenSharingCapturer screenSharingCapturer,
      Observable<OnScreenDebugEvent> onScreenDebugEventStream,
      ClientScreenSharingRepository clientScreenSharingRepository,
      ClientWindowStateController clientWindowStateController,
      Observable<InteractionClosingEvent> interactionClosingEventStream,
      Observable<InteractionStateChangedEvent> interactionStateChangedEventStream,
      WebRtcSenderCreator webRtcSenderCreator, IInteractionObject interactionObject) {
    return new LivebankScreenSharingComponent(clientScreenSharingEventStream, revokeStartClientScreenSharingStream, externalAppCommunicationApi, videoComponent, screenSharingCapturer, onScreenDebugEventStream, clientScreenSharingRepository, clientWindowStateController, interactionClosingEventStream, interactionStateChangedEventStream, webRtcSenderCreator, interactionObject);
  }

  @Override
  public LivebankScreenSharingComponent get() {
    // Arguments are evaluated left to right, so each provider is queried once per call in field
    // order, with the ClientScreenSharingEvent stream first and the interaction object last. If
    // any provider throws, the ones after it are never asked and no component is built. Whether
    // two get() calls see the same streams or objects depends on the providers, not on this
    // factory.
    return newInstance(clientScreenSharingEventStreamProvider.get(), revokeStartClientScreenSharingStreamProvider.get(), externalAppCommunicationApiProvider.get(), videoComponentProvider.get(), screenSharingCapturerProvider.get(), onScreenDebugEventStreamProvider.get(), clientScreenSharingRepositoryProvider.get(), clientWindowStateControllerProvider.get(), interactionClosingEventStreamProvider.get(), interactionStateChangedEventStreamProvider.get(), webRtcSenderCreatorProvider.get(), interactionObjectProvider.get());
  }
}
