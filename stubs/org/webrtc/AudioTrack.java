// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1.0;

    public AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
