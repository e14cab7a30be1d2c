/*
 * Supplies LivebankLifecycleAppStateComponent, which takes no dependencies, so the factory holds
 * no state and create() hands out one shared factory object.
 */
package com.zennotor.vcc.android.components.lifecycle;

import app.di8.d_2;

public final class LivebankLifecycleAppStateComponent_Factory implements d_2<LivebankLifecycleAppStateComponent> {
  @Override
  public LivebankLifecycleAppStateComponent get() {
    return newInstance();
  }

  public static LivebankLifecycleAppStateComponent_Factory create() {
    // The shared factory is created when InstanceHolder is first touched. JVM class initialization
    // runs once, so every caller gets the same factory. get() still builds a new component per
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static LivebankLifecycleAppStateComponent newInstance() {
    return new LivebankLifecycleAppStateComponent();
  }

  private static final class InstanceHolder {
    private static final LivebankLifecycleAppStateComponent_Factory INSTANCE = new LivebankLifecycleAppStateComponent_Factory();
  }
}
