/*
 * Hands out ConnectivityTypeChangedBroadcastReceiver objects through one shared factory. create
 * returns the single holder instance, and get builds a new receiver on every call.
 */
package com.zennotor.vcc.android.receivers;

import app.di8.d_2;

public final class ConnectivityTypeChangedBroadcastReceiver_Factory implements d_2<ConnectivityTypeChangedBroadcastReceiver> {
  @Override
  public ConnectivityTypeChangedBroadcastReceiver get() {
    return newInstance();
  }

  public static ConnectivityTypeChangedBroadcastReceiver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityTypeChangedBroadcastReceiver newInstance() {
    return new ConnectivityTypeChangedBroadcastReceiver();
  }

  /**
   * INSTANCE is created only on first access through create, and JVM class initialization makes
   * that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final ConnectivityTypeChangedBroadcastReceiver_Factory INSTANCE = new ConnectivityTypeChangedBroadcastReceiver_Factory();
  }
}
