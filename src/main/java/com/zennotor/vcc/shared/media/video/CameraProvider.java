/*
 * Scans camera ids from 0 upward and wraps the first camera facing the requested way, otherwise id
 * 0. isCameraAvailable only checks the camera count.
 */
package com.zennotor.vcc.shared.media.video;

import android.hardware.Camera;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Picks a camera id by facing through android.hardware.Camera.getCameraInfo.
 */
@Singleton
@SuppressWarnings("deprecation")
public class CameraProvider implements ICameraProvider {

    @Inject
    public CameraProvider() {
    }

    @Override
    public CameraWrapper getCamera(boolean frontCamera) {
        int wanted = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        // One CameraInfo is reused for every id, because getCameraInfo fills it in place.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                Timber.d("getCamera front:%s -> id %d", frontCamera, id);
                return new CameraWrapper(id);
            }
        }
        Timber.w("getCamera: no camera with front:%s among %d, using camera 0", frontCamera, count);
        // Example: asking for the front camera on a device with a single back camera leaves count
        // at 1, so id 0, the back camera, is wrapped.
        return new CameraWrapper(0);
    }

    @Override
    public boolean isCameraAvailable() {
        return Camera.getNumberOfCameras() > 0;
    }
}
