/*
 * Assembles LivebankPresentationChatController from five injected suppliers: a stream of client
 * screen-sharing start events, WebRTC signalling, the TURN URL manager, the video component and
 * the interaction object. create stores the suppliers in a new factory. get resolves each one and
 * passes the results to newInstance, which calls the controller constructor with the same five
 * values in the same order.
 */
package com.zennotor.vcc.android.interaction.presentation;

import app.di8.d_2;

import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.events.screensharing.ClientScreenSharingStartEvent;
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankPresentationChatController_Factory implements d_2<LivebankPresentationChatController> {
  /**
   * Supplies the event stream itself rather than single events, so the controller receives an
   * Observable to subscribe to.
   */
  private final Provider<Observable<ClientScreenSharingStartEvent>> clientScreenSharingStartEventProvider;

  private final Provider<WebRtcSignalling> webRtcSignallingProvider;

  private final Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  /**
   * Keeps the suppliers unresolved; nothing is fetched until get is called.
   */
  public LivebankPresentationChatController_Factory(
      Provider<Observable<ClientScreenSharingStartEvent>> clientScreenSharingStartEventProvider,
      Provider<WebRtcSignalling> webRtcSignallingProvider,
      Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    this.clientScreenSharingStartEventProvider = clientScreenSharingStartEventProvider;
    this.webRtcSignallingProvider = webRtcSignallingProvider;
    this.webRtcTurnUrlManagerProvider = webRtcTurnUrlManagerProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.interactionObjectProvider = interactionObjectProvider;
  }

  public static LivebankPresentationChatController_Factory create(
      Provider<Observable<ClientScreenSharingStartEvent>> clientScreenSharingStartEventProvider,
      Provider<WebRtcSignalling> webRtcSignallingProvider,
      Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider) {
    return new LivebankPresentationChatController_Factory(clientScreenSharingStartEventProvider, webRtcSignallingProvider, webRtcTurnUrlManagerProvider, videoComponentProvider, interactionObjectProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependencies; no supplier is
   * consulted.
   */
  public static LivebankPresentationChatController newInstance(
      Observable<ClientScreenSharingStartEvent> clientScreenSharingStartEventStream,
      WebRtcSignalling webRtcSignalling, WebRtcTurnUrlManager webRtcTurnUrlManager,
      VideoComponent videoComponent, IInteractionObject interactionObject) {
    return new LivebankPresentationChatController(clientScreenSharingStartEventStream, webRtcSignalling, webRtcTurnUrlManager, videoComponent, interactionObject);
  }

  /**
   * Java evaluates the five get() calls left to right, so the suppliers are resolved in field
   * order before the constructor runs. An exception from any of them stops construction, and every
   * call yields a new controller.
   */
  @Override
  public LivebankPresentationChatController get() {
    return newInstance(clientScreenSharingStartEventProvider.get(), webRtcSignallingProvider.get(), webRtcTurnUrlManagerProvider.get(), videoComponentProvider.get(), interactionObjectProvider.get());
  }
}
