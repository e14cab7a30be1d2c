package com.zennotor.util;

/**
 * Measures elapsed time from start (or the last reset) until stop.
 */
public class Stopwatch {
    private long startNanos;
    private long stopNanos = -1;

    public Stopwatch() {
        reset();
    }

    public static Stopwatch createAndStart() {
        return new Stopwatch();
    }

    /** Starts measuring again from now. */
    public void reset() {
        startNanos = System.nanoTime();
        stopNanos = -1;
    }

    /** Milliseconds since the start, while still running. */
    public long getCurrentMiliseconds() {
        return (System.nanoTime() - startNanos) / 1_000_000L;
    }

    public Stopwatch stop() {
        stopNanos = System.nanoTime();
        return this;
    }

    /** Milliseconds from the start to the stop (or to now if not stopped). */
    public long getTotalMilliseconds() {
        long end = stopNanos < 0 ? System.nanoTime() : stopNanos;
        return (end - startNanos) / 1_000_000L;
    }
}
