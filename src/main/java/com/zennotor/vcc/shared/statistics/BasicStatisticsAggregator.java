/*
 * Subscribes to a value source at construction and folds each value into a running count, sum,
 * minimum and maximum. toString formats these under the given name, with the average computed as
 * sum divided by count.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.Locale;

/** Keeps the count, minimum, maximum and average of the values of a source. */
class BasicStatisticsAggregator<TOccurrence extends IValueOccurrence> implements IOutputAggregator {
    private final String name;
    private long count;
    /**
     * Starting at the extremes lets the first value replace both.
     */
    private float min = Float.MAX_VALUE;
    /**
     * -Float.MAX_VALUE is the lowest float; Float.MIN_VALUE would be the smallest positive one.
     */
    private float max = -Float.MAX_VALUE;
    private double sum;

    BasicStatisticsAggregator(IValueObservable<TOccurrence> source, String name) {
        this.name = name;
        source.register(new Action1<TOccurrence>() {
            @Override
            public void call(TOccurrence occurrence) {
                add(occurrence.getValue());
            }
        });
    }

    /**
     * Synchronized with toString, so a summary never mixes fields from before and after one value.
     */
    private synchronized void add(float value) {
        count++;
        sum += value;
        min = Math.min(min, value);
        max = Math.max(max, value);
    }

    @Override
    public synchronized String toString() {
        // With no samples, min and max would still hold the start extremes and 0.0 / 0 would print
        // NaN, so a separate line is printed.
        if (count == 0) {
            return String.format(Locale.US, "%s%n no samples%n", name);
        }
        return String.format(Locale.US, "%s%n count: %d, min: %f, max: %f, avg: %f%n", name, count, min, max, sum / count);
    }
}
