package com.zennotor.vcc.shared.helpers

/**
 * Clock offset between client and server from one round trip, as NTP computes it.
 */
class TimeSynchronizationHelper {
    /**
     * t0: client send, t1: server arrival, t2: server send, t3: client receive (all in ticks).
     * The offset is how far the server clock is ahead of the client's.
     */
    fun computeOffset(t0: Long, t1: Long, t2: Long, t3: Long): Long = ((t1 - t0) + (t2 - t3)) / 2
}
