/*
 * Supplies LivebankRvFrameEventAggregator objects through the d_2 contract. create() always
 * returns the one shared factory, while get() and newInstance() build a new aggregator on every
 * call, so no aggregator is cached.
 */
package com.zennotor.vcc.android.components.video.rvframe;

import app.di8.d_2;

public final class LivebankRvFrameEventAggregator_Factory implements d_2<LivebankRvFrameEventAggregator> {
  public static LivebankRvFrameEventAggregator_Factory create() {
    return SingletonHolder.getInstance();
  }

  public static LivebankRvFrameEventAggregator newInstance() {
    return new LivebankRvFrameEventAggregator();
  }

  @Override
  public LivebankRvFrameEventAggregator get() {
    return newInstance();
  }

  /**
   * The JVM initializes this holder only when getInstance() first touches it, so INSTANCE is built
   * lazily and just once.
   */
  private static final class SingletonHolder {
    private static final LivebankRvFrameEventAggregator_Factory INSTANCE = new LivebankRvFrameEventAggregator_Factory();

    static LivebankRvFrameEventAggregator_Factory getInstance() {
      return INSTANCE;
    }
  }
}
