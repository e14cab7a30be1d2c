package com.zennotor.vcc.shared.statistics;

/** Bucket counts of one measurement of one channel. */
class MediaChannelStat {
    private final String channel;
    private final String measurement;
    private final int[] buckets;

    MediaChannelStat(String channel, String measurement, int[] buckets) {
        this.channel = channel;
        this.measurement = measurement;
        this.buckets = buckets;
    }
}
