/*
 * Listens for a tracked pending result to finish and then drops it from its manager's result map,
 * so results that have already completed are not failed later in bulk.
 */
package gms.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class PendingResultRemover implements com.google.android.gms.common.api.PendingResult.StatusListener {
    final PendingResultManager owner;
    final BasePendingResult result;

    PendingResultRemover(PendingResultManager owner, BasePendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onComplete(Status status) {
        PendingResultManager.getPendingResults(this.owner).remove(this.result);
    }
}
