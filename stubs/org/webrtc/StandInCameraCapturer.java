// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

import android.content.Context;

/** The capturer the enumerators hand out: it reports start and stop and switches between the device names. */
class StandInCameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String deviceName;
    private CapturerObserver observer;

    StandInCameraCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() {
        if (observer != null) {
            observer.onCapturerStopped();
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            handler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        boolean front = enumerator.isFrontFacing(deviceName);
        for (String name : names) {
            if (enumerator.isFrontFacing(name) != front) {
                deviceName = name;
                handler.onCameraSwitchDone(!front);
                return;
            }
        }
        handler.onCameraSwitchError("No camera with the other facing.");
    }
}
