/*
 * Holds interaction-level fields and a growing list of per-channel bucket statistics.
 * addMediaChannelStat appends in call order, so a stat added twice is listed twice.
 */
package com.zennotor.vcc.shared.statistics;

import java.util.ArrayList;
import java.util.List;

/** Media statistics of an interaction, sent to the server's log as JSON. */
class MediaStat {
    private final boolean rawTcpConnectionAvailable;
    private final String platform;
    private final String interactionId;
    private final List<MediaChannelStat> channels = new ArrayList<>();

    MediaStat(boolean rawTcpConnectionAvailable, String platform, String interactionId) {
        this.rawTcpConnectionAvailable = rawTcpConnectionAvailable;
        this.platform = platform;
        this.interactionId = interactionId;
    }

    void addMediaChannelStat(MediaChannelStat stat) {
        channels.add(stat);
    }
}
