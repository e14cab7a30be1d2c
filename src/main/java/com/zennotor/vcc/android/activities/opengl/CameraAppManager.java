/*
 * Keeps an injected camera provider and a list of camera app listeners, which
 * addOnCameraAppListener extends.
 */
package com.zennotor.vcc.android.activities.opengl;

import com.zennotor.vcc.shared.media.video.ICameraProvider;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CameraAppManager {

  private List<OnCameraAppListener> onCameraAppListener = new LinkedList<>();
  final private ICameraProvider cameraProvider;

  @Inject
  public CameraAppManager(
      ICameraProvider cameraProvider
  ) {
    this.cameraProvider = cameraProvider;
  }

  public void addOnCameraAppListener(OnCameraAppListener listener) {
    // Listeners are appended in call order, including duplicates and null, to a plain LinkedList
    // with no locking.
    this.onCameraAppListener.add(listener);
  }

}
