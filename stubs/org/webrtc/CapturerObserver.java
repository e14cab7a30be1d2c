// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
