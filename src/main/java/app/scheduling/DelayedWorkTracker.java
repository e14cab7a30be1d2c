package app.scheduling;

import androidx.annotation.NonNull;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;
import androidx.work.Logger;

import java.util.HashMap;
import java.util.Map;

import androidx.work.impl.model.WorkSpec;

public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    private final RunnableScheduler handler;
    final Scheduler scheduler;
    private final Map<String, Runnable> runnables;
    private final androidx.work.Clock clock;

    public DelayedWorkTracker(@NonNull Scheduler scheduler,
                              @NonNull RunnableScheduler handler, @NonNull androidx.work.Clock clock) {
        this.scheduler = scheduler;
        this.handler = handler;
        this.clock = clock;
        this.runnables = new HashMap<String, Runnable>();
    }

    public void schedule(@NonNull final WorkSpec workSpec, long triggerAt) {
        // Keeps at most one runnable per work id. A repeated schedule for the same id removes the
        // earlier entry and passes it to handler.cancel before posting the new one.
        Runnable previouslyScheduledRunnable = runnables.remove(workSpec.id);
        if (previouslyScheduledRunnable != null) {
            handler.cancel(previouslyScheduledRunnable);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, "Scheduling work " + workSpec.id);
                scheduler.schedule(workSpec);
            }
        };
        runnables.put(workSpec.id, runnable);

        long now = clock.currentTimeMillis();
        // The delay is relative to clock.currentTimeMillis(). For example, triggerAt 5000 with now 3000 gives
        // 2000. A trigger time already past gives a negative delay.
        long delay = (triggerAt - now);
        handler.scheduleWithDelay(delay, runnable);

    }

    public void unschedule(@NonNull String workSpecId) {
        // An id with no stored runnable is ignored.
        Runnable runnable = runnables.remove(workSpecId);
        if (runnable != null) {
            handler.cancel(runnable);
        }
    }


}
