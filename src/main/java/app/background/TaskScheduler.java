package app.background;

import app.queue.BackgroundTask;

/**
 * Schedules and cancels background tasks. BackgroundTaskRunner calls cancel with 1.
 */
public interface TaskScheduler {

    void schedule(BackgroundTask tasks, int i, boolean b);

    void cancel(BackgroundTask task, int i);
}
