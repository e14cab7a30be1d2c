/*
 * Tells the LivenessActivity that a picture was taken; the image bytes given to onPictureTaken are
 * ignored.
 */
package com.telletro.liveness;

import camera.CameraCapture;

public class CameraPic implements CameraCapture.PictureCallback {
  private LivenessActivity mActivity;

  public CameraPic(LivenessActivity activity) {
    mActivity = activity;
  }

  @Override
  public void onPictureTaken(byte[] image) {
    mActivity.onImgDetected();
  }
}
