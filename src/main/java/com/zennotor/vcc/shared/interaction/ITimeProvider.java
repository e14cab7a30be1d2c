package com.zennotor.vcc.shared.interaction;

import java.util.Date;

/**
 * Time synchronized with the server: milliseconds and 100-ns ticks since the zero hour the server
 * gave.
 */
public interface ITimeProvider {
    Date getCurrentDate();

    long getMsSinceZeroHour();

    long getTicksSinceZeroHour();

    long getTimeInMillis();

    long getYearInMillis();

    boolean isInitialized();

    void setZeroHour(long zeroHourMillis);
}
