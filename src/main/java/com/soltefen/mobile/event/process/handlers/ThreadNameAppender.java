/*
 * Appends the current thread's name to the builder and stores the builder's full text as an event
 * attribute under the given key.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.EventInfo;

public final class ThreadNameAppender {


    public static void logWithThreadName(StringBuilder builder, EventInfo eventInfo, String eventKey) {
        String threadName = Thread.currentThread().getName();
        eventInfo.putAttribute(eventKey, builder.append(threadName).toString());
    }

}
