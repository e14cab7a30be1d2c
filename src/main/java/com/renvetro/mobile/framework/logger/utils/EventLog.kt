/*
 * Holds one event's start and end times in epoch milliseconds under its eventId, and formats
 * either through EventLogFactory's shared formatter.
 */
package com.renvetro.mobile.framework.logger.utils

import java.util.Date

/**
 * Equality and hashCode use only eventId, since the times are body properties.
 */
data class EventLog(val eventId: String) {

    /**
     * Both times stay 0 until set, which formats as the epoch instant.
     */
    var startTime: Long = 0
    var endTime: Long = 0

    fun formattedStartTime(): String {
        return EventLogFactory.sdf.format(Date(startTime))
    }

    fun formattedEndTime(): String {
        return EventLogFactory.sdf.format(Date(endTime))
    }

}
