/*
 * Value key that pairs a channel name with a measurement name. equals and hashCode both use the
 * two fields, so two instances with the same names find the same hash map entry.
 */
package com.zennotor.vcc.shared.statistics;

import java.util.Objects;

/** Names a per-channel statistic: the channel and what is measured. */
class ChannelStatsInfo {
    private final String channel;
    private final String measurement;

    ChannelStatsInfo(String channel, String measurement) {
        this.channel = channel;
        this.measurement = measurement;
    }

    String getChannel() {
        return channel;
    }

    String getMeasurement() {
        return measurement;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChannelStatsInfo)) {
            return false;
        }
        ChannelStatsInfo other = (ChannelStatsInfo) o;
        // Objects.equals treats two null names as equal instead of throwing.
        return Objects.equals(channel, other.channel) && Objects.equals(measurement, other.measurement);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, measurement);
    }
}
