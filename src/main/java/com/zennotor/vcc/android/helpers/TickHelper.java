package com.zennotor.vcc.android.helpers;

/**
 * Current time in ticks of 100 ns counted from 0001-01-01 (the server's tick scale).
 */
public final class TickHelper {
    /** Ticks from 0001-01-01 to 1970-01-01. */
    private static final long UNIX_EPOCH_TICKS = 621355968000000000L;

    private TickHelper() {
    }

    public static long getCurrentTick() {
        return UNIX_EPOCH_TICKS + System.currentTimeMillis() * 10000L;
    }
}
