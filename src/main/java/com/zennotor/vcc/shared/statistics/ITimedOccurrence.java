package com.zennotor.vcc.shared.statistics;

/** Something that happened at a time (ticks). */
public interface ITimedOccurrence {
    long getTime();
}
