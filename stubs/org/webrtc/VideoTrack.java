// Stand-in for Google WebRTC (libjingle_peerconnection, org.webrtc), a media SDK that no registry serves
// for Android: no native media engine, only the members the LiveBank client calls, so its code runs.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Forwards the frames its source captures to every sink added. */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }

    public void addSink(VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    void deliver(VideoFrame frame) {
        if (enabled()) {
            for (VideoSink sink : new ArrayList<>(sinks)) {
                sink.onFrame(frame);
            }
        }
    }
}
