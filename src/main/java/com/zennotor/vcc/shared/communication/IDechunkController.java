/*
 * ProcessChunk takes one transport frame part together with its frame's sequence number and
 * timestamp. PickAllReadyMediaSamples returns the merged samples, and releaseMergedSamples frees
 * them.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.TransportVideoFrame;

import java.util.List;

/**
 * Puts chunked video frames back together.
 */
public interface IDechunkController {
    List<MediaSample> PickAllReadyMediaSamples();

    void ProcessChunk(TransportVideoFrame transportVideoFrame, int seqNo, long timestamp);

    void releaseMergedSamples();
}
