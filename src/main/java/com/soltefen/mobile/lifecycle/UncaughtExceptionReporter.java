/*
 * Turns a throwable into an event and dispatches it on the EventDispatcher under the given event
 * type. The event carries the milliseconds elapsed since this reporter was constructed, the
 * throwable, and the reporting thread, or a never-started placeholder thread when none is given.
 * It also carries the fatal flag and, on request, the stack traces of all other live threads. A
 * null throwable is only logged, and any Exception raised while building or dispatching is logged
 * rather than thrown to the caller.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.Map;

public class UncaughtExceptionReporter {

    public static final Logger logger = LoggerFactory.getLogger(UncaughtExceptionReporter.class);
    public static final Thread unknownThread = new Thread("Unknown thread");
    public final EventDispatcher eventBus;
    public final long startTime;

    public UncaughtExceptionReporter(EventDispatcher eventBus) {
        startTime = System.currentTimeMillis();
        this.eventBus = eventBus;
    }

    public void reportUncaughtException(EventDispatcher.EventType crashOrException, Thread thread, Throwable throwable, boolean runningThreads, boolean isFatal) {
        if (throwable == null) {
            logger.log('e', "Send null throwable");
            return;
        }

        try {
            logger.logException('e',"Exception", throwable);
            EventTarget eventTarget = new EventTarget(String.valueOf(crashOrException));
            Long crashDuration = System.currentTimeMillis() - startTime;
            eventTarget.properties.put("crashDuration",crashDuration);
            eventTarget.properties.put("exception", throwable);
            Thread currentThread = (thread != null) ? thread : unknownThread;
            eventTarget.properties.put("currentThread", currentThread);
            eventTarget.properties.put("isFatalException", isFatal);
            if (runningThreads) {
                Map<Thread, StackTraceElement[]> allThreads = Thread.getAllStackTraces();
                // Removing the reporting thread leaves only the other threads; the placeholder
                // thread is never started, so nothing is removed for it.
                allThreads.remove(currentThread);
                eventTarget.properties.put("runningThreads", allThreads);
            }
            eventBus.dispatchEvent(crashOrException, eventTarget);
        } catch (Exception e) {
            logger.logException('e',"Exception while processing uncaught excretion", e);
        }
    }
}
