package app.background;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Schedules and cancels background tasks. BackgroundTaskRunner calls schedule with 1.
 */
public interface TaskScheduler {

    void schedule(TransportContext tasks, int i, boolean b);

    void cancel(TransportContext task, int i);
}
