/*
 * Pairs two ElapsedTimers, one for paused time and one for resumed time; both are created in the
 * constructor and returned by the getters.
 */
package com.soltefen.mobile.monitoring;

public class PageMetricsPair {
    public ElapsedTimer pauseMetrics, resumeMetrics;

    public PageMetricsPair() {
        pauseMetrics = new ElapsedTimer();
        resumeMetrics = new ElapsedTimer();

    }

    public ElapsedTimer getResumeMetrics() {
        return resumeMetrics;
    }

    public ElapsedTimer getPauseMetrics() {
        return pauseMetrics;
    }
}
