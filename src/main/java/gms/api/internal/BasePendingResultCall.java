/*
 * Adapts a pending result implementation to the ApiCall contract. execute() runs the pending
 * result against the connection manager's client instance. Both failure paths push a failed Status
 * into that same pending result. notifyCompletion() hands the pending result to the
 * PendingResultManager for tracking.
 */
package gms.api.internal;

import android.os.DeadObjectException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import static kdkj.strings.StringIndexer._getString;

public final class BasePendingResultCall extends ApiCall {

    protected final com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl pendingResult;

    public BasePendingResultCall(int methodId, com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl pendingResult) {
        super(methodId);
        // The pending result is required here, so every later method can use it without a null
        // check.
        this.pendingResult = com.google.android.gms.common.internal.Preconditions.checkNotNull(pendingResult, _getString("6690"));
    }

    @Override
    public final void setFailedStatus(Status status) {
        // An IllegalStateException from setFailedResult() is only logged, so failing the call never throws out
        // to the caller.
        try {
            pendingResult.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w(_getString("6691"), _getString("6692"), e);
        }
    }

    @Override
    public final void setFailedException(Exception e) {
        // The message joins the exception's simple class name and its localized message around a
        // separator string. The status uses code 10, unlike the code 19 that
        // ApiCall.statusFromRemoteException builds for remote exceptions.
        String message = e.getClass().getSimpleName() + _getString("6693") + e.getLocalizedMessage();
        Status status = new Status(10, message);
        // As in setFailedStatus, a pending result that rejects the failure with
        // IllegalStateException only causes a warning log.
        try {
            pendingResult.setFailedResult(status);
        } catch (IllegalStateException e1) {
            Log.w(_getString("6694"), _getString("6695"), e1);
        }
    }

    @Override
    public final void execute(ConnectionManager connectionManager) throws DeadObjectException {
        // Any RuntimeException from run() is reported as a code 10 failure rather than thrown.
        try {
            pendingResult.run(connectionManager.getApiClientInstance());
        } catch (RuntimeException e) {
            setFailedException(e);
        }
    }

    @Override
    public final void notifyCompletion(PendingResultManager pendingResultManager, boolean isCompleted) {
        // The isCompleted flag is passed through unchanged together with the pending result
        // itself.
        pendingResultManager.addPendingResult(pendingResult, isCompleted);
    }
}
