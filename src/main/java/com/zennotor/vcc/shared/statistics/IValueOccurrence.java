package com.zennotor.vcc.shared.statistics;

/** A measured value. */
public interface IValueOccurrence {
    float getValue();
}
