package com.zennotor.vcc.shared.media;

import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

/**
 * Plays one incoming media stream: it is configured with the stream's encoding, fed samples and
 * started, paused or stopped as the sender's stream state changes.
 */
public interface IStreamPlayer {
    void configure(EncodingParamsDTO encodingParams);

    void newSample(MediaSample sample);

    void start();

    void pause();

    void stop();

    void close();

    StreamState getState();

    void setMonitor(IncomingVideoBandwidthMonitor monitor);

    /** Players keep their monitor to themselves. */
    default IncomingVideoBandwidthMonitor getMonitor() {
        return null;
    }
}
