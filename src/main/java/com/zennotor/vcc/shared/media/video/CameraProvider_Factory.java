package com.zennotor.vcc.shared.media.video;

import app.di8.Factory;

/**
 * Stateless factory for CameraProvider, in the shape of the other generated factories.
 */
public final class CameraProvider_Factory implements Factory<CameraProvider> {
  public static CameraProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraProvider newInstance() {
    return new CameraProvider();
  }

  @Override
  public CameraProvider get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final CameraProvider_Factory INSTANCE = new CameraProvider_Factory();
  }
}
