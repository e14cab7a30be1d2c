/*
 * Supplies VideoSynchronizationLogic objects through the Factory interface; it needs no
 * dependencies, and each get call builds a new instance.
 */
package com.zennotor.vcc.shared.media.video;

import app.di8.Factory;

public final class VideoSynchronizationLogic_Factory implements Factory<VideoSynchronizationLogic> {
  public static VideoSynchronizationLogic_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoSynchronizationLogic newInstance() {
    return new VideoSynchronizationLogic();
  }

  @Override
  public VideoSynchronizationLogic get() {
    return newInstance();
  }

  /**
   * This holder is initialised only when create first reads INSTANCE, and class initialisation
   * guarantees that a single shared factory is made.
   */
  private static final class InstanceHolder {
    private static final VideoSynchronizationLogic_Factory INSTANCE = new VideoSynchronizationLogic_Factory();
  }
}
