package com.zennotor.vcc.shared.statistics;

import java.util.List;

/** Publishes, once per window, how many occurrences fell into it. */
class TimeCountingWindowModifier<TOccurrence extends ITimedOccurrence> extends TimeWindowModifierBase<TOccurrence> {
    TimeCountingWindowModifier(long windowTimeSpan, IClock clock, ITimeObservable<TOccurrence> source) {
        super(windowTimeSpan, clock, source);
    }

    @Override
    protected float getValue(List<TOccurrence> occurrenceList) {
        return occurrenceList.size();
    }
}
