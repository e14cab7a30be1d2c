/*
 * Creates LivebankWebRtcObject instances with its no-argument constructor; get and the static
 * newInstance each return a fresh object per call, so nothing is cached here.
 */
package com.zennotor.vcc.android.webrtc;

import app.di8.d_2;
import javax.inject.Provider;

/** Builds a LivebankWebRtcObject from the providers of its constructor's dependencies. */
public final class LivebankWebRtcObject_Factory implements d_2<LivebankWebRtcObject> {

  public LivebankWebRtcObject_Factory() {
  }

  public static LivebankWebRtcObject_Factory create() {
    return new LivebankWebRtcObject_Factory();
  }

  public static LivebankWebRtcObject newInstance() {
    return new LivebankWebRtcObject();
  }

  @Override
  public LivebankWebRtcObject get() {
    return newInstance();
  }
}
