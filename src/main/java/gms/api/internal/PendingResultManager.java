/*
 * Tracks outstanding pending results and task completion sources so they can be failed in bulk.
 * Each entry carries a flag saying whether it should fail on disconnect. Adding an entry also
 * attaches a listener that removes it once it completes, and weak keys let abandoned entries drop
 * out. failAll fails every entry with a built status, while cancelAll fails only the flagged ones.
 */
package gms.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import kdkj.strings.StringIndexer;

/**
 * Keeps track of pending results and tasks that are still waiting for completion, so that they
 * can be failed together.
 */
public final class PendingResultManager {

    /**
     * Maps weak keys to their destroyOnDisconnect flag; the synchronized wrapper guards single
     * calls, and iteration locks the map itself.
     */
    private final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());

    private final Map pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    static Map getPendingResults(PendingResultManager manager) {
        return manager.pendingResults;
    }

    static Map getPendingTasks(PendingResultManager manager) {
        return manager.pendingTasks;
    }

    /**
     * Snapshots both maps under their locks and iterates the copies, so removal listeners that
     * fire during failure cannot disturb the loop. With cancelAll false, only entries flagged true
     * are failed.
     */
    private final void cancelPending(boolean cancelAll, Status status) {
        Map results;
        Map tasks;
        synchronized (this.pendingResults) {
            results = new HashMap(this.pendingResults);
        }
        synchronized (this.pendingTasks) {
            tasks = new HashMap(this.pendingTasks);
        }

        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            if (cancelAll || (boolean) entry.getValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
            if (cancelAll || (boolean) entry.getValue()) {
                ((com.google.android.gms.tasks.TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    final void addPendingResult(BasePendingResult result, boolean destroyOnDisconnect) {
        pendingResults.put(result, destroyOnDisconnect);
        result.addStatusListener(new PendingResultRemover(this, result));
    }

    final void addPendingTask(com.google.android.gms.tasks.TaskCompletionSource source, boolean destroyOnDisconnect) {
        pendingTasks.put(source, destroyOnDisconnect);
        source.getTask().addOnCompleteListener(new TaskCompletionRemover(this, source));
    }

    /**
     * Builds the message from a base text, adds extra text for disconnect types 1 and 3 and for
     * the optional unavailable message, then fails every entry with status code 20.
     */
    final void failAll(int disconnectType, String unavailableMessage) {
        StringBuilder stringBuilder = new StringBuilder(StringIndexer._getString("5896"));
        if (disconnectType == 1) {
            stringBuilder.append(StringIndexer._getString("5897"));
        } else if (disconnectType == 3) {
            stringBuilder.append(StringIndexer._getString("5898"));
        }
        if (unavailableMessage != null) {
            stringBuilder.append(StringIndexer._getString("5899"));
            stringBuilder.append(unavailableMessage);
        }
        cancelPending(
                true,
                new Status(20, stringBuilder.toString()));
    }

    public final void cancelAll() {
        // Passes false, so only entries added with destroyOnDisconnect true are failed, using the
        // sign-in-required status.
        cancelPending(false, GoogleApiManager.signInRequiredStatus);
    }

    final boolean hasPending() {
        return !this.pendingResults.isEmpty() || !this.pendingTasks.isEmpty();
    }
}
