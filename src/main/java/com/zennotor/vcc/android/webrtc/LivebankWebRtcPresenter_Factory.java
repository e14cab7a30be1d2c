/*
 * Holds one Provider for the presenter's WebRtcObject. On each get, it asks that provider for a
 * value and passes it to the presenter's constructor through newInstance.
 */
package com.zennotor.vcc.android.webrtc;

import app.di8.d_2;
import javax.inject.Provider;

/** Builds a LivebankWebRtcPresenter from the providers of its constructor's dependencies. */
public final class LivebankWebRtcPresenter_Factory implements d_2<LivebankWebRtcPresenter> {
  private final Provider<WebRtcObject> webRtcObjectProvider;

  public LivebankWebRtcPresenter_Factory(Provider<WebRtcObject> webRtcObjectProvider) {
    this.webRtcObjectProvider = webRtcObjectProvider;
  }

  public static LivebankWebRtcPresenter_Factory create(Provider<WebRtcObject> webRtcObjectProvider) {
    return new LivebankWebRtcPresenter_Factory(webRtcObjectProvider);
  }

  public static LivebankWebRtcPresenter newInstance(WebRtcObject webRtcObject) {
    return new LivebankWebRtcPresenter(webRtcObject);
  }

  @Override
  public LivebankWebRtcPresenter get() {
    // The provider is queried on every call, so whether two presenters share a WebRtcObject
    // depends on how that provider is scoped, not on this factory.
    return newInstance(webRtcObjectProvider.get());
  }
}
