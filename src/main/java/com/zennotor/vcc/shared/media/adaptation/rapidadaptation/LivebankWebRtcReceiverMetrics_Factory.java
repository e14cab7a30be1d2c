/*
 * Supplies LivebankWebRtcReceiverMetrics objects. create returns one shared factory held in a
 * nested holder class, while get and newInstance each build a fresh instance.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import app.di8.d_2;

public final class LivebankWebRtcReceiverMetrics_Factory implements
        d_2<LivebankWebRtcReceiverMetrics> {
  @Override
  public LivebankWebRtcReceiverMetrics get() {
    return newInstance();
  }

  public static LivebankWebRtcReceiverMetrics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LivebankWebRtcReceiverMetrics newInstance() {
    return new LivebankWebRtcReceiverMetrics();
  }

  /**
   * The JVM initializes this holder only on first use of INSTANCE, which makes the singleton lazy.
   */
  private static final class InstanceHolder {
    private static final LivebankWebRtcReceiverMetrics_Factory INSTANCE = new LivebankWebRtcReceiverMetrics_Factory();
  }
}
