/*
 * Gson-mapped holder for video playback counters: frames received, displayed, late or out of sync,
 * and an average buffer fill rate.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import com.google.gson.annotations.SerializedName;

public class VideoQualityMetrics {
    public long getAvgBufferFillRateDenominator() {
        return avgBufferFillRateDenominator;
    }

    public double getAvgBufferFillRateFrames() {
        return avgBufferFillRateFrames;
    }

    public long getAvgBufferFillRateNumerator() {
        return avgBufferFillRateNumerator;
    }

    public long getFramesDecodedTooLate() {
        return framesDecodedTooLate;
    }

    public long getFramesDisplayed() {
        return framesDisplayed;
    }

    public long getFramesDisplayedOutOfSync() {
        return framesDisplayedOutOfSync;
    }

    public long getFramesReceived() {
        return framesReceived;
    }

    public long getFramesReceivedTooLate() {
        return framesReceivedTooLate;
    }

    /**
     * The average fill rate is stored twice: as the numerator/denominator pair and as
     * avgBufferFillRateFrames. Each setter writes only its own field, so nothing here keeps the
     * forms consistent.
     */
    @SerializedName("avgBufferFillRateDenominator")
    long avgBufferFillRateDenominator;

    @SerializedName("avgBufferFillRateFrames")
    double avgBufferFillRateFrames;

    /**
     * A zero denominator is accepted as is. Code that divides must guard against 0 itself.
     */
    @SerializedName("avgBufferFillRateNumerator")
    long avgBufferFillRateNumerator;

    /**
     * The late and out-of-sync counters are separate fields. The class does not check them against
     * framesReceived or framesDisplayed, so any limit between them is up to the code that fills
     * them in.
     */
    @SerializedName("framesDecodedTooLate")
    long framesDecodedTooLate;

    @SerializedName("framesDisplayed")
    long framesDisplayed;

    @SerializedName("framesDisplayedOutOfSync")
    long framesDisplayedOutOfSync;

    /**
     * The fields are package-private, so same-package code may set them directly and bypass the
     * setters.
     */
    @SerializedName("framesReceived")
    long framesReceived;

    /**
     * The JSON keys match the field names. Renaming a field needs the annotation to keep its old
     * key for the wire format to stay the same.
     */
    @SerializedName("framesReceivedTooLate")
    long framesReceivedTooLate;

    public void setAvgBufferFillRateDenominator(long avgBufferFillRateDenominator) {
        this.avgBufferFillRateDenominator = avgBufferFillRateDenominator;
    }

    public void setAvgBufferFillRateFrames(double avgBufferFillRateFrames) {
        this.avgBufferFillRateFrames = avgBufferFillRateFrames;
    }

    public void setAvgBufferFillRateNumerator(long avgBufferFillRateNumerator) {
        this.avgBufferFillRateNumerator = avgBufferFillRateNumerator;
    }

    public void setFramesDecodedTooLate(long framesDecodedTooLate) {
        this.framesDecodedTooLate = framesDecodedTooLate;
    }

    public void setFramesDisplayed(long framesDisplayed) {
        this.framesDisplayed = framesDisplayed;
    }

    public void setFramesDisplayedOutOfSync(long framesDisplayedOutOfSync) {
        this.framesDisplayedOutOfSync = framesDisplayedOutOfSync;
    }

    public void setFramesReceived(long framesReceived) {
        this.framesReceived = framesReceived;
    }

    public void setFramesReceivedTooLate(long framesReceivedTooLate) {
        this.framesReceivedTooLate = framesReceivedTooLate;
    }
}
