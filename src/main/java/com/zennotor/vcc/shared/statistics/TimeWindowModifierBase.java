/*
 * Turns a stream of timed occurrences into one value per time window. Occurrences are collected
 * from the window's start time. Once more than the window span has passed, noticed either on a new
 * occurrence or on a clock tick, the kept occurrences are reduced by getValue, the window
 * restarts, and the result goes to every subscriber. Both entry paths are synchronized on the
 * instance, so collecting and publishing do not interleave.
 */
package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

import java.util.ArrayList;
import java.util.List;

abstract class TimeWindowModifierBase<TOccurrence extends ITimedOccurrence> implements ITimeValueObservable<TimedValue> {
    private final long windowTimeSpan;
    private final IClock clock;
    private List<TOccurrence> occurrences = new ArrayList<>();
    private List<Action1<TimedValue>> subscribers = new ArrayList<>();
    private long startTime;

    protected TimeWindowModifierBase(long windowTimeSpan, IClock clock, ITimeObservable<TOccurrence> source) {
        this.windowTimeSpan = windowTimeSpan;
        source.register(new Action1<TOccurrence>() {
            @Override
            public void call(TOccurrence occurrence) {
                forwardOccurrence(TimeWindowModifierBase.this, occurrence);
            }
        });
        this.clock = clock;
        // reset reads the clock, so it must run after the clock field is set.
        reset();
        clock.register(new Action1<Long>() {
            @Override
            public void call(Long time) {
                forwardClockTick(TimeWindowModifierBase.this, time);
            }
        });
    }

    private void countAndPublish(long currentTime) {
        List<TOccurrence> onlyEventsInWindow = new ArrayList<>();
        for (TOccurrence occurrence : occurrences) {
            // Only occurrences stamped before the window's end are counted; with start 5000 and
            // span 1000, one stamped 6000 is left out.
            if (occurrence.getTime() < startTime + windowTimeSpan) {
                onlyEventsInWindow.add(occurrence);
            }
        }
        TimedValue result = new TimedValue(currentTime, onlyEventsInWindow.isEmpty() ? 0 : getValue(onlyEventsInWindow));
        // The counted occurrences were copied into a separate list, so clearing them here does not
        // change the value being published.
        reset();
        for (Action1<TimedValue> action : subscribers) {
            action.call(result);
        }
    }

    private boolean hasWindowElapsed(long currentTime) {
        // Strictly greater: with start 5000 and span 1000, time 6000 does not close the window but
        // 6001 does.
        return currentTime - startTime > windowTimeSpan;
    }

    private synchronized void occurrence(TOccurrence occurrence) {
        occurrences.add(occurrence);
        long currentTime = clock.getCurrentTime();
        if (hasWindowElapsed(currentTime)) {
            countAndPublish(currentTime);
        }
    }

    private synchronized void onClockTick(long clockTime) {
        if (hasWindowElapsed(clockTime)) {
            countAndPublish(clockTime);
        }
    }

    private void reset() {
        startTime = clock.getCurrentTime();
        occurrences.clear();
    }

    protected long getWindowTimeSpan() {
        return windowTimeSpan;
    }

    protected abstract float getValue(List<TOccurrence> occurrenceList);

    @Override
    public void register(Action1<TimedValue> subscriber) {
        subscribers.add(subscriber);
    }

    static void forwardOccurrence(TimeWindowModifierBase modifier, ITimedOccurrence timedOccurrence) {
        modifier.occurrence(timedOccurrence);
    }

    static void forwardClockTick(TimeWindowModifierBase modifier, long currentTime) {
        modifier.onClockTick(currentTime);
    }
}
