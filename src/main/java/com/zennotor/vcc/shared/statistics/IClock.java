package com.zennotor.vcc.shared.statistics;

import com.zennotor.util.Action1;

/** A clock that tells the time (ticks) and ticks its subscribers periodically. */
public interface IClock {
    long getCurrentTime();

    void register(Action1<Long> subscriber);
}
