package com.zennotor.vcc.shared.business.file;

/**
 * Pacing of file transmissions: chunk sizes, minimum interval, error threshold and throttle time.
 */
public interface IFileTransmissionConfiguration {
    int getFileTransmissionChunkSizeReductionThrottleTimeMs();

    int[] getFileTransmissionChunkSizes();

    int getFileTransmissionErrorThreshold();

    int getFileTransmissionMinimumIntervalMs();
}
