/*
 * Stateless factory for VideoPreviewRenderer. create hands out one shared factory held in a lazily
 * loaded holder class, and each get or newInstance call constructs a new renderer with its
 * no-argument constructor.
 */
package com.zennotor.vcc.android;

import app.di8.d_2;

public final class VideoPreviewRenderer_Factory implements d_2<VideoPreviewRenderer> {
  @Override
  public VideoPreviewRenderer get() {
    return newInstance();
  }

  public static VideoPreviewRenderer_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static VideoPreviewRenderer newInstance() {
    return new VideoPreviewRenderer();
  }

  private static final class SingletonHolder {
    private static final VideoPreviewRenderer_Factory INSTANCE = new VideoPreviewRenderer_Factory();
  }
}
