/*
 * Base class for work posted to the manager's handler. run calls execute and turns any Exception
 * into a failure on the optional completion source.
 */
package play.service;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    private final TaskCompletionSource callback;

    /**
     * Used by tasks that have no caller to notify; reportFailure drops their failures.
     */
    TaskRunnable() {
        callback = null;
    }

    public TaskRunnable(TaskCompletionSource callback) {
        this.callback = callback;
    }

    protected abstract void execute();

    /**
     * trySetException leaves a source that already finished unchanged.
     */
    public void reportFailure(Exception e) {
        TaskCompletionSource task = this.callback;
        if (task != null) {
            task.trySetException(e);
        }
    }

    final TaskCompletionSource getCallback() {
        return this.callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            reportFailure(e);
        }
    }
}
