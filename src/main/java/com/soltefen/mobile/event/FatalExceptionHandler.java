/*
 * Wraps an event handler so that events flagged as fatal exceptions first let pending work drain.
 * For such an event, it stops the UI thread executor and waits on the task executor for Event,
 * Activity and Popup tasks. The finally block restarts the UI executor even if the wait throws.
 * Every event, fatal or not, is then passed on to the wrapped handler.
 */
package com.soltefen.mobile.event;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.async.UiThreadExecutor;

public class FatalExceptionHandler {

    public final UiThreadExecutor threadGuard;
    public final TaskExecutor eventDispatcher;

    public FatalExceptionHandler(UiThreadExecutor threadGuard, TaskExecutor eventDispatcher) {
        this.threadGuard = threadGuard;
        this.eventDispatcher = eventDispatcher;
    }

    public EventDispatcher.EventHandler wrapFatalHandler(EventDispatcher.EventHandler eventHandler) {
        return event -> {
            // Only a Boolean TRUE counts, so a missing or non-Boolean value skips the wait.
            if (Boolean.TRUE.equals(event.getProperty("isFatalException"))) {
                try {
                    threadGuard.stop();
                    eventDispatcher.awaitCompletion(1L, TaskExecutor.TaskType.Event, TaskExecutor.TaskType.Activity, TaskExecutor.TaskType.Popup);
                } finally {
                    threadGuard.start();
                }
            }
            eventHandler.onEvent(event);
        };

    }
}
