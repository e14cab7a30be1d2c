/*
 * Supplies MediaStreamingAggregator objects through one shared factory instance, created lazily in
 * a holder class. get() calls newInstance, which constructs a new aggregator on every call, so the
 * factory caches only itself, not the aggregator.
 */
package com.zennotor.vcc.shared.media;

import app.di8.d_2;

public final class MediaStreamingAggregator_Factory implements d_2<MediaStreamingAggregator> {
  public static MediaStreamingAggregator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaStreamingAggregator newInstance() {
    return new MediaStreamingAggregator();
  }

  @Override
  public MediaStreamingAggregator get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final MediaStreamingAggregator_Factory INSTANCE = new MediaStreamingAggregator_Factory();
  }
}
