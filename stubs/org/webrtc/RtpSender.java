// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

public class RtpSender {
    private final String id;
    private MediaStreamTrack track;

    public RtpSender(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
