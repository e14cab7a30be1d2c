package com.zennotor.vcc.shared.media.adaptation;

/**
 * Totals of one interaction's adaptation statistics: how often bandwidth was estimated and probed,
 * the last estimates, and how many downgrade requests and playback gaps there were.
 */
public class AdaptationStatisticsSummary {
    public int probingCount;
    public int incomingEstimateCount;
    public int outgoingEstimateCount;
    public int lastIncomingBandwidthKbps;
    public int lastOutgoingBandwidthKbps;
    public int bandwidthDowngradeRequests;
    public int gaps;

    @Override
    public String toString() {
        return "AdaptationStatisticsSummary{probing=" + probingCount
                + ", incomingEstimates=" + incomingEstimateCount
                + ", outgoingEstimates=" + outgoingEstimateCount
                + ", lastIncomingKbps=" + lastIncomingBandwidthKbps
                + ", lastOutgoingKbps=" + lastOutgoingBandwidthKbps
                + ", downgradeRequests=" + bandwidthDowngradeRequests
                + ", gaps=" + gaps + "}";
    }
}
