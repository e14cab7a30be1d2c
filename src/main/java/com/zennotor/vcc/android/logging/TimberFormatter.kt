package com.zennotor.vcc.android.logging

import java.util.logging.LogRecord

/** Builds the text of one log line from its level, tag, record and throwable. */
interface TimberFormatter {
    fun format(level: String?, tag: String?, logRecord: LogRecord?, throwable: Throwable?): String
}
