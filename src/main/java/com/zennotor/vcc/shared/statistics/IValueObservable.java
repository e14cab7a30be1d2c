package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

/** A source of value occurrences that subscribers register to. */
public interface IValueObservable<TOccurrence extends IValueOccurrence> {
    void register(Action1<TOccurrence> subscriber);
}
