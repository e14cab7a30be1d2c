/*
 * Gson-mapped holder for audio playback counters and the average buffer fill rate, read and
 * written through plain getters and setters.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import com.google.gson.annotations.SerializedName;

public class AudioQualityMetrics {
    public double getAvgBufferFillRateChunks() {
        return avgBufferFillRateChunks;
    }

    public long getAvgBufferFillRateDenominator() {
        return avgBufferFillRateDenominator;
    }

    public long getAvgBufferFillRateNumerator() {
        return avgBufferFillRateNumerator;
    }

    public long getChunksDroppedDueToOverflow() {
        return chunksDroppedDueToOverflow;
    }

    public long getChunksPlayed() {
        return chunksPlayed;
    }

    public long getChunksPlayedSilence() {
        return chunksPlayedSilence;
    }

    public long getChunksReceived() {
        return chunksReceived;
    }

    /**
     * The average is kept both as this double and as a numerator/denominator pair. Nothing here
     * derives one from the other or keeps them consistent, because each setter writes only its own
     * field.
     */
    @SerializedName("avgBufferFillRateChunks")
    double avgBufferFillRateChunks;

    /**
     * A zero denominator is stored as given. Any caller that divides numerator by denominator must
     * handle 0 itself.
     */
    @SerializedName("avgBufferFillRateDenominator")
    long avgBufferFillRateDenominator;

    @SerializedName("avgBufferFillRateNumerator")
    long avgBufferFillRateNumerator;

    /**
     * The fields are package-private, so code in this package can write them directly and skip the
     * setters. Unset fields serialize as 0.
     */
    @SerializedName("chunksDroppedDueToOverflow")
    long chunksDroppedDueToOverflow;

    @SerializedName("chunksPlayed")
    long chunksPlayed;

    @SerializedName("chunksPlayedSilence")
    long chunksPlayedSilence;

    @SerializedName("chunksReceived")
    long chunksReceived;

    public void setAvgBufferFillRateChunks(double avgBufferFillRateChunks) {
        this.avgBufferFillRateChunks = avgBufferFillRateChunks;
    }

    public void setAvgBufferFillRateDenominator(long avgBufferFillRateDenominator) {
        this.avgBufferFillRateDenominator = avgBufferFillRateDenominator;
    }

    public void setAvgBufferFillRateNumerator(long avgBufferFillRateNumerator) {
        this.avgBufferFillRateNumerator = avgBufferFillRateNumerator;
    }

    public void setChunksDroppedDueToOverflow(long chunksDroppedDueToOverflow) {
        this.chunksDroppedDueToOverflow = chunksDroppedDueToOverflow;
    }

    public void setChunksPlayed(long chunksPlayed) {
        this.chunksPlayed = chunksPlayed;
    }

    public void setChunksPlayedSilence(long chunksPlayedSilence) {
        this.chunksPlayedSilence = chunksPlayedSilence;
    }

    public void setChunksReceived(long chunksReceived) {
        this.chunksReceived = chunksReceived;
    }

}
