/*
 * Accumulates monitoring counters: bit-rate samples and their count, screenshot durations and
 * their count, and a frame tally. From these it derives integer averages and a frame-to-screenshot
 * ratio, and each returns zero instead of dividing when its counter is zero.
 */
package com.soltefen.mobile.monitoring;

public class FrameCounters {
    public int netCounter = 0;
    public int sumOfBitsPerMs = 0;
    // Counters for screenshot frames duration
    public int screenshotCounter = 0;
    public int screenshotDurationSum = 0;
    public float frameCount = 0;

    public final float safeDivide(float sum, int unit) {
        if (unit == 0) {
            return 0;
        }
        return (float) sum / (float) unit;
    }

    public int getAverageBits() {
        if (netCounter == 0) {
            return 0;
        }
        return sumOfBitsPerMs / netCounter;
    }

    /**
     * Non-positive samples are skipped entirely, so they neither lower the average nor raise
     * netCounter.
     */
    public void addBits(int bitCount) {
        if (bitCount > 0) {
            sumOfBitsPerMs += bitCount;
            netCounter++;
        }
    }

    /**
     * The long duration is narrowed to int before summing; durations 40 and 60 give
     * getAverageDuration 50 by integer division.
     */
    public void addDuration(long duration) {
        screenshotDurationSum += (int) duration;
        screenshotCounter++;
    }

    public int getAverageDuration() {
        if (screenshotCounter == 0) {
            return 0;
        }
        return screenshotDurationSum / screenshotCounter;
    }

    public int getNetCounter() {
        return netCounter;
    }

    /**
     * Frames per screenshot: 30 frames over 12 screenshots gives 2.5, and zero screenshots yields
     * 0.
     */
    public float getRatio() {
        return safeDivide(frameCount, screenshotCounter);
    }

    public void incrementFrames() {
        frameCount++;
    }

    @Override
    public String toString() {
        return String.format("[netCounter=%d; sumOfBitsPerMs=%d; screenshotCounter=%d; screenshotDurationSum=%d]",
                netCounter, sumOfBitsPerMs, screenshotCounter, screenshotDurationSum);
    }
}
