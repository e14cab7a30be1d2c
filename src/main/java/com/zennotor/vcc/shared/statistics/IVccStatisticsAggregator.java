package com.zennotor.vcc.shared.statistics;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/**
 * Collects media statistics (packets, encoded, decoded, dropped and rendered frames) of an
 * interaction.
 */
public interface IVccStatisticsAggregator {
    void init();

    void logSummary();

    void notifyPacketReceived(long contentReadyTicks, TransmissionContentTypes channel);

    void notifyVideoFrameDecoded(float value);

    void notifyVideoFrameDropped(long value);

    void notifyVideoFrameEncoded(float value);

    void notifyVideoFrameRendered();

    void stop();
}
