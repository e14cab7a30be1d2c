package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

/** A source of timed occurrences that subscribers register to. */
public interface ITimeObservable<TOccurrence extends ITimedOccurrence> {
    void register(Action1<TOccurrence> subscriber);
}
