/*
 * Supplies ConnectivityAvailabilityBroadcastReceiver objects through one shared factory. create
 * always returns the same factory, and each get call builds a new receiver with the no-argument
 * constructor.
 */
package com.zennotor.vcc.android.receivers;

import app.di8.d_2;

public final class ConnectivityAvailabilityBroadcastReceiver_Factory implements d_2<ConnectivityAvailabilityBroadcastReceiver> {
  @Override
  public ConnectivityAvailabilityBroadcastReceiver get() {
    return newInstance();
  }

  public static ConnectivityAvailabilityBroadcastReceiver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityAvailabilityBroadcastReceiver newInstance() {
    return new ConnectivityAvailabilityBroadcastReceiver();
  }

  /**
   * Holder idiom: INSTANCE is created when create first touches this class, and class
   * initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    private static final ConnectivityAvailabilityBroadcastReceiver_Factory INSTANCE = new ConnectivityAvailabilityBroadcastReceiver_Factory();
  }
}
