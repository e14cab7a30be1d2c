/*
 * Builds CameraAppManager instances for the dependency graph. get draws an ICameraProvider from
 * the held provider and passes it to newInstance, which calls the constructor; create is the
 * static way to build the factory itself.
 */
package com.zennotor.vcc.android.activities.opengl;

import app.di8.Factory;

import com.zennotor.vcc.shared.media.video.ICameraProvider;

import javax.inject.Provider;

public final class CameraAppManager_Factory implements Factory<CameraAppManager> {
  private final Provider<ICameraProvider> cameraProvider;

  public CameraAppManager_Factory(Provider<ICameraProvider> cameraProvider) {
    this.cameraProvider = cameraProvider;
  }

  public static CameraAppManager_Factory create(Provider<ICameraProvider> cameraProvider) {
    return new CameraAppManager_Factory(cameraProvider);
  }

  public static CameraAppManager newInstance(ICameraProvider cameraProvider) {
    return new CameraAppManager(cameraProvider);
  }

  @Override
  public CameraAppManager get() {
    return newInstance(cameraProvider.get());
  }
}
