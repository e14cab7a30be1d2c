/*
 * Gson-mapped holder for transport measurements: measured bandwidth, round-trip delays on the
 * media and service channels, and a WebSockets flag.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import com.google.gson.annotations.SerializedName;

public class TransportQualityMetrics {
    public long getMeasuredBandwidthKbps() {
        return measuredBandwidthKbps;
    }

    public long getRoundTripDelayOnMediaChannelMs() {
        return roundTripDelayOnMediaChannelMs;
    }

    public double getRoundTripDelayOnServiceChannelMs() {
        return roundTripDelayOnServiceChannelMs;
    }

    public boolean isUsingWebSockets() {
        return usingWebSockets;
    }

    @SerializedName("measuredBandwidthKbps")
    long measuredBandwidthKbps;

    /**
     * The media-channel delay is a whole-number long, while the service-channel delay below is a
     * double. The two do not share a type, and code comparing them must convert one of them.
     */
    @SerializedName("roundTripDelayOnMediaChannelMs")
    long roundTripDelayOnMediaChannelMs;

    @SerializedName("roundTripDelayOnServiceChannelMs")
    double roundTripDelayOnServiceChannelMs;

    /**
     * The JSON keys equal the field names. Unset values serialize as 0 or false.
     */
    @SerializedName("usingWebSockets")
    boolean usingWebSockets;

    public void setMeasuredBandwidthKbps(long measuredBandwidthKbps) {
        this.measuredBandwidthKbps = measuredBandwidthKbps;
    }

    public void setRoundTripDelayOnMediaChannelMs(long roundTripDelayOnMediaChannelMs) {
        this.roundTripDelayOnMediaChannelMs = roundTripDelayOnMediaChannelMs;
    }

    public void setRoundTripDelayOnServiceChannelMs(double roundTripDelayOnServiceChannelMs) {
        this.roundTripDelayOnServiceChannelMs = roundTripDelayOnServiceChannelMs;
    }

    public void setUsingWebSockets(boolean usingWebSockets) {
        this.usingWebSockets = usingWebSockets;
    }
}
