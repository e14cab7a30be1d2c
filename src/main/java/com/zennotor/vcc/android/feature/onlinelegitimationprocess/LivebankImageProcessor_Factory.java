/*
 * Hands out LivebankImageProcessor objects that need no dependencies, and every get() constructs a
 * new processor.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess;

import app.di8.Factory;

public final class LivebankImageProcessor_Factory implements Factory<LivebankImageProcessor> {
  @Override
  public LivebankImageProcessor get() {
    return newInstance();
  }

  public static LivebankImageProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LivebankImageProcessor newInstance() {
    return new LivebankImageProcessor();
  }

  /**
   * The JVM initializes this holder the first time create() reads INSTANCE, so one factory is made
   * lazily and shared afterwards.
   */
  private static final class InstanceHolder {
    private static final LivebankImageProcessor_Factory INSTANCE = new LivebankImageProcessor_Factory();
  }
}
