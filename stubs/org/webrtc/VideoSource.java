// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

/** Takes the frames of a capturer and hands them to the tracks made from it. */
public class VideoSource extends MediaSource {
    private final boolean screencast;
    private final java.util.List<VideoTrack> tracks = new java.util.ArrayList<>();

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            for (VideoTrack track : tracks) {
                track.deliver(frame);
            }
        }
    };

    public VideoSource(boolean isScreencast) {
        this.screencast = isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void adaptOutputFormat(int width, int height, int fps) {
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }
}
