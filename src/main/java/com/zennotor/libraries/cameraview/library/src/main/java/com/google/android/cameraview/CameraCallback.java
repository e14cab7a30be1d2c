package com.zennotor.libraries.cameraview.library.src.main.java.com.google.android.cameraview;

import android.media.Image;
import android.view.View;

/** What a camera view reports to its users: opened, closed, a picture taken, a preview frame. */
public interface CameraCallback {
    default void onCameraOpened(View cameraView, boolean isFrontCamera) {
    }

    default void onCameraClosed(View cameraView) {
    }

    default void onPictureTaken(View cameraView, byte[] data) {
    }

    default void onPreviewFrame(Image image) {
    }
}
