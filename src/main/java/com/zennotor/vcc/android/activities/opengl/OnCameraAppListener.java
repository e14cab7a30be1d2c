package com.zennotor.vcc.android.activities.opengl;

/**
 * Listener registered with CameraAppManager. Nothing is reported through it yet.
 */
public interface OnCameraAppListener {
}
