package com.zennotor.vcc.shared.media.adaptation;

import java.util.ArrayDeque;

/**
 * Approximates how fast the bandwidth changes: the slope of the least-squares line through the
 * last windowSize estimations (time in seconds, bandwidth in kbps). 0 until two estimations exist.
 */
public class WindowedBandwidthChangeApproximator {
    private final int windowSize;
    private final ArrayDeque<double[]> estimations = new ArrayDeque<>();

    public WindowedBandwidthChangeApproximator(int windowSize) {
        this.windowSize = windowSize;
    }

    public synchronized void addEstimation(double timeSeconds, int bandwidthKbps) {
        estimations.addLast(new double[]{timeSeconds, bandwidthKbps});
        while (estimations.size() > Math.max(windowSize, 2)) {
            estimations.removeFirst();
        }
    }

    public synchronized double getChangeRateKbpsPerSecond() {
        int n = estimations.size();
        if (n < 2) {
            return 0d;
        }
        double sumT = 0, sumB = 0, sumTT = 0, sumTB = 0;
        for (double[] e : estimations) {
            sumT += e[0];
            sumB += e[1];
            sumTT += e[0] * e[0];
            sumTB += e[0] * e[1];
        }
        double denominator = n * sumTT - sumT * sumT;
        return denominator == 0 ? 0d : (n * sumTB - sumT * sumB) / denominator;
    }
}
