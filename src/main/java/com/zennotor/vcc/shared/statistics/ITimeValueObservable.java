package com.zennotor.vcc.shared.statistics;

/** A source of occurrences that carry both a time and a value. */
public interface ITimeValueObservable<TOccurrence extends ITimedOccurrence & IValueOccurrence>
        extends IValueObservable<TOccurrence>, ITimeObservable<TOccurrence> {
}
