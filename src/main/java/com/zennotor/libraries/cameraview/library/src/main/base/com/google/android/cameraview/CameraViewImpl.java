package com.zennotor.libraries.cameraview.library.src.main.base.com.google.android.cameraview;

import android.media.Image;

/** The camera view's link to its camera; Callback is told what the camera does. */
public abstract class CameraViewImpl {
    public interface Callback {
        void onCameraOpened(boolean isFrontCamera);

        void onCameraClosed();

        void onPictureTaken(byte[] data);

        void onPreviewFrame(Image image);
    }
}
