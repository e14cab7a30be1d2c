/*
 * Immutable pair of a time in ticks and a float value, so one object can feed both time-based and
 * value-based statistics subscribers.
 */
package com.zennotor.vcc.shared.statistics;

/** A value computed at a time (ticks). */
public class TimedValue implements ITimedOccurrence, IValueOccurrence {
    private final long time;
    private final float value;

    public TimedValue(long time, float value) {
        this.time = time;
        this.value = value;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public float getValue() {
        return value;
    }
}
