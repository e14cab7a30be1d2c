/*
 * Singleton IMediaStreamingAggregator whose stopAll, hold and unhold have empty bodies, so the
 * Action0 passed to stopAll or hold is never invoked.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.util.Action0;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaStreamingAggregator implements IMediaStreamingAggregator {

  @Inject
  public MediaStreamingAggregator() {
  }

  @Override
  public void stopAll(Action0 action) {
  }

  @Override
  public void hold(Action0 action) {
  }

  @Override
  public void unhold() {
  }
}
