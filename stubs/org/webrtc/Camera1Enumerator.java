// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

import android.hardware.Camera;

/** Lists the device cameras by their android.hardware.Camera facing. */
public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        int count = Camera.getNumberOfCameras();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            names[i] = "Camera " + i + ", Facing "
                    + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName != null && deviceName.endsWith("front");
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return deviceName != null && deviceName.endsWith("back");
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new StandInCameraCapturer(this, deviceName);
    }
}
