/*
 * Supplies LivebankWebRtcSenderMetrics objects. create hands out one shared factory from a holder
 * class, while get and newInstance build a new instance on every call.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import app.di8.d_2;

public final class LivebankWebRtcSenderMetrics_Factory implements
        d_2<LivebankWebRtcSenderMetrics> {
  @Override
  public LivebankWebRtcSenderMetrics get() {
    return newInstance();
  }

  public static LivebankWebRtcSenderMetrics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LivebankWebRtcSenderMetrics newInstance() {
    return new LivebankWebRtcSenderMetrics();
  }

  private static final class InstanceHolder {
    private static final LivebankWebRtcSenderMetrics_Factory INSTANCE = new LivebankWebRtcSenderMetrics_Factory();
  }
}
