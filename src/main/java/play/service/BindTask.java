/*
 * First step of a bound call, run on the manager's handler thread. Under the manager lock it
 * tracks a completion source so that source can be failed on binder death or final unbind. It
 * raises the user count and hands the wrapped runnable to bindOrQueue.
 */
package play.service;

import java.util.Objects;

import kdkj.strings.StringIndexer;
import com.google.android.gms.tasks.TaskCompletionSource;

final class BindTask extends TaskRunnable {
    final BoundServiceManager manager;

    final TaskCompletionSource task;

    final TaskRunnable nextTask;

    BindTask(BoundServiceManager manager, TaskCompletionSource task, TaskCompletionSource nextTask, TaskRunnable taskRunnable) {
        // super receives the wrapped runnable's own callback from postBind, so an exception in
        // execute is reported to that callback.
        super(task);
        this.task = nextTask;
        this.nextTask = taskRunnable;
        Objects.requireNonNull(manager);
        this.manager = manager;
    }

    @Override // play.service.TaskRunnable
    public final void execute() {
        synchronized (BoundServiceManager.getLock(this.manager)) {
            BoundServiceManager.trackTask(this.manager, this.task);
            if (BoundServiceManager.getConnectionCounter(this.manager).getAndIncrement() > 0) {
                BoundServiceManager.getLogger(this.manager).info(StringIndexer._getString("6718"));
            }
            BoundServiceManager.bindOrQueue(this.manager, this.nextTask);
        }
    }
}
