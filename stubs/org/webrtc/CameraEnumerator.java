// Stand-in for Google WebRTC's org.webrtc.CameraEnumerator, which no registry serves. Only what
// the LiveBank core calls (facing queries by device name) plus the device list.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);
}
