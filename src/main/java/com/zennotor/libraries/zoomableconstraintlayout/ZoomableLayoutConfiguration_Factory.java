/*
 * Supplies ZoomableLayoutConfiguration objects through the Factory interface: create returns one
 * shared factory, while get builds a new configuration on every call.
 */
package com.zennotor.libraries.zoomableconstraintlayout;

import app.di8.Factory;

public final class ZoomableLayoutConfiguration_Factory implements Factory<ZoomableLayoutConfiguration> {
  public static ZoomableLayoutConfiguration_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZoomableLayoutConfiguration newInstance() {
    return new ZoomableLayoutConfiguration();
  }

  @Override
  public ZoomableLayoutConfiguration get() {
    return newInstance();
  }

  /**
   * Holder class builds the shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ZoomableLayoutConfiguration_Factory INSTANCE = new ZoomableLayoutConfiguration_Factory();
  }
}
