/*
 * Keeps an in-memory map of EventLog entries keyed by event id. logStartTime creates a fresh entry
 * stamped with the current time and stores it. logEndTime later stamps the end time onto whatever
 * entry is stored under that id.
 */
package com.renvetro.mobile.framework.logger.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale

object EventLogFactory {
    /**
     * The locale is read once, when the object initializes.
     */
    @SuppressLint("ConstantLocale")
    internal val sdf = SimpleDateFormat("hh:mm:ss:SSS", Locale.getDefault())

    private val eventLogs = mutableMapOf<String, EventLog>()

    /**
     * A repeated id replaces the earlier entry.
     */
    operator fun plus(eventLog: EventLog) {
        eventLogs[eventLog.eventId] = eventLog
    }

    operator fun minus(eventId: String) = eventLogs.remove(eventId)

    fun get(eventId: String): EventLog? {
        return eventLogs[eventId]
    }

    /**
     * Returns a copy, so later map changes don't affect it.
     */
    fun getAll(): List<EventLog> {
        return eventLogs.values.toList()
    }

    fun clear() {
        eventLogs.clear()
    }

    /**
     * Calling again for the same id discards the earlier entry and its end time.
     */
    fun logStartTime(eventId: String) {
        val eventLog = EventLog(eventId).apply {
            startTime = System.currentTimeMillis()
        }
        this.plus(eventLog)
    }

    /**
     * Does nothing when no start was logged for the id.
     */
    fun logEndTime(eventId: String) {
        this.get(eventId)?.apply {
            endTime = System.currentTimeMillis()
        }
    }

}
