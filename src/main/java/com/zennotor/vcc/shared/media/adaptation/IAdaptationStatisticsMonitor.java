package com.zennotor.vcc.shared.media.adaptation;

/**
 * Records the events of the media bandwidth adaptation (probing, estimates, file chunk sizes,
 * downgrade requests, playback smoothness) as they happen. Timestamps are in milliseconds.
 */
public interface IAdaptationStatisticsMonitor {
    /** Totals so far, or null when the monitor keeps none. */
    AdaptationStatisticsSummary getSummary();

    void notifyProbingStarted(long timeStamp, int bandwidth, int sampleSize);

    void notifyProbingSampleReceived(long timeStamp, int packetSize);

    void notifyIncomingBandwidthEstimated(long timeStamp, int bandwithKbps, double slope);

    void notifyOutgoingBandwidthEstimated(long timeStamp, int bandwithKbps, double slope);

    void notifyFileTransmissionChunkCompleted(long timeStamp, int actualSize);

    void notifyFileTransmissionChunkSizeChanged(long timeStamp, int newSize);

    void notifyBandwidthDowngradeRequest(long timeStamp, int value);

    void notifyPlaybackSmoothness(long timeStamp, double plannedFrameInterval, double actualFrameInterval);

    void notifyGap();

    void notifyOutgoingPacketReceived(long timeStamp, int value);
}
