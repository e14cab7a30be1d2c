/*
 * Supplies TimeProvider instances, which need no dependencies, so one shared factory serves every
 * caller.
 */
package com.zennotor.vcc.shared.interaction;

import app.di8.Factory;

public final class TimeProvider_Factory implements Factory<TimeProvider> {
  @Override
  public TimeProvider get() {
    return newInstance();
  }

  public static TimeProvider_Factory create() {
    // The JVM creates InstanceHolder's factory on first use; get still builds a new TimeProvider
    // each call.
    return InstanceHolder.INSTANCE;
  }

  public static TimeProvider newInstance() {
    return new TimeProvider();
  }

  private static final class InstanceHolder {
    private static final TimeProvider_Factory INSTANCE = new TimeProvider_Factory();
  }
}
