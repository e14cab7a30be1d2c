/*
 * Injects a WebRtcObject and a ScreenSharingComponent into an already created MessengerService by
 * assigning its fields directly. injectMembers resolves each Provider at call time, the WebRTC
 * object first. It hands each result to a static per-field injector, and those injectors can also
 * be called on their own with a ready value.
 */
package com.zennotor.vcc.android.messenger;

import Yn.b_2;

import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;
import com.zennotor.vcc.android.webrtc.WebRtcObject;

import javax.inject.Provider;

public final class MessengerService_MembersInjector
    implements b_2<MessengerService> {
  private final Provider<WebRtcObject> webRtcObjectProvider;

  private final Provider<ScreenSharingComponent> screenSharingComponentProvider;

  public MessengerService_MembersInjector(
      Provider<WebRtcObject> webRtcObjectProvider, 
      Provider<ScreenSharingComponent> screenSharingComponentProvider) {
    this.webRtcObjectProvider = webRtcObjectProvider;
    this.screenSharingComponentProvider = screenSharingComponentProvider;
  }

  public static b_2<MessengerService> create(
      Provider<WebRtcObject> webRtcObjectProvider, 
      Provider<ScreenSharingComponent> screenSharingComponentProvider) {
    return new MessengerService_MembersInjector(webRtcObjectProvider, screenSharingComponentProvider);
    }

  @Override
  public void injectMembers(MessengerService instance) {
    // Each call resolves fresh values from the Providers and overwrites whatever the service's two
    // fields already held.
    injectWebRtcObject(instance, webRtcObjectProvider.get());
    injectScreenSharingComponent(instance, screenSharingComponentProvider.get());
  }

  public static void injectWebRtcObject(MessengerService instance, WebRtcObject webRtcObject) {
    instance.webRtcObject = webRtcObject;
  }

  public static void injectScreenSharingComponent(MessengerService instance,
      ScreenSharingComponent screenSharingComponent) {
    instance.screenSharingComponent = screenSharingComponent;
  }
}
