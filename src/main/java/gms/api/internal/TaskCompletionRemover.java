/*
 * Removes a task completion source from its manager's task map once the task completes, whatever
 * its outcome, so finished tasks drop out of bulk failure.
 */
package gms.api.internal;

import com.google.android.gms.tasks.Task;

final class TaskCompletionRemover implements com.google.android.gms.tasks.OnCompleteListener {
    final PendingResultManager owner;
    final com.google.android.gms.tasks.TaskCompletionSource source;

    TaskCompletionRemover(PendingResultManager owner, com.google.android.gms.tasks.TaskCompletionSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onComplete(Task task) {
        PendingResultManager.getPendingTasks(owner).remove(source);
    }
}
