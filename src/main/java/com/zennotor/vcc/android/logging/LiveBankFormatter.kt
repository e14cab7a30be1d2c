/*
 * Builds each entry as six parts in this order: level, thread id, date, tag, message and
 * throwable, followed by a blank line. Each part is an open function, so a subclass can blank or
 * change any of them. It is also a java.util.logging Formatter, and the one-argument format passes
 * null for everything except the record.
 */
package com.zennotor.vcc.android.logging

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Formatter
import java.util.logging.LogRecord

open class LiveBankFormatter : Formatter(), TimberFormatter {

    private val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS", Locale.getDefault())

    /**
     * The date comes from the record's millis, which the base tree sets when the call is made.
     */
    open fun logPartDate(logRecord: LogRecord?) = "[${dateFormat.format(logRecord?.let { Date(it.millis) })}] - "
    open fun logPartLevel(level: String?) = "$[${level}] - "
    /**
     * The Formatter's formatMessage returns the record's message, with any parameters filled in.
     */
    open fun logPartMessage(logRecord: LogRecord?) = formatMessage(logRecord)
    open fun logPartTag(tag: String?): Any = "[${tag}] - "
    open fun logPartThread(logRecord: LogRecord?) = "[tid:${logRecord?.threadID?.toString() ?: "NO_THREAD_ID"}] - "
    /**
     * The trailing space is always added, even when there is no throwable.
     */
    open fun logPartThrowable(throwable: Throwable?) = (throwable?.let { "[t:$it]" } ?: "") + " "

    override fun format(level: String?, tag: String?, logRecord: LogRecord?, throwable: Throwable?): String {
        return StringBuilder(1000)
                .append(logPartLevel(level))
                .append(logPartThread(logRecord))
                .append(logPartDate(logRecord))
                .append(logPartTag(tag))
                .append(logPartMessage(logRecord))
                .append(logPartThrowable(throwable))
                .append("\n\n").toString()
    }

    override fun format(logRecord: LogRecord): String {
        // Level and tag are null here, so those parts print "null".
        return format(null, null, logRecord, null)
    }
}
