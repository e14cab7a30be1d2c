package app.background;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.TransportContext;
import app.task.TaskRunner;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * At start, schedules every pending background task off the calling thread.
 */
public class BackgroundTaskRunner {

    private final Executor executor;
    private final EventStore dataSource;
    private final TaskScheduler scheduler;
    private final TaskRunner dispatcher;

    @Inject
    BackgroundTaskRunner(Executor executor, EventStore dataSource, TaskScheduler scheduler, TaskRunner dispatcher) {
        this.executor = executor;
        this.dataSource = dataSource;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
    }


    /**
     * Each pending task is scheduled with 1 as the second argument and false as the third. An
     * empty list does nothing.
     * Always returns null.
     */
    private Object runPendingTasks() {
        Iterable<TransportContext> pendingTasks = dataSource.loadActiveContexts();
        for (TransportContext task : pendingTasks) {
            scheduler.schedule(task, 1, false);
        }
        return null;
    }

    private void dispatchTasks() {
       // The scheduling pass runs through the dispatcher rather than directly on the executor thread.
       dispatcher.run(this::runPendingTasks);
    }

    public void start() {
        // Returns at once; the work is first handed to the executor, then to the dispatcher.
        executor.execute(this::dispatchTasks);
    }
}
