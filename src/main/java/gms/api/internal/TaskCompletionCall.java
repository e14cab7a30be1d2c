/*
 * Base for calls that finish through a TaskCompletionSource. Subclasses supply doExecute, and
 * execute() maps whatever it throws onto the source. Every failure goes through trySetException,
 * so a source that is already complete keeps its first outcome.
 */
package gms.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Shared base of {@link RegisterCall} and {@link UnregisterCall}: failures complete the
 * completion source with an exception.
 */
abstract class TaskCompletionCall extends ApiCallBase {

    protected final com.google.android.gms.tasks.TaskCompletionSource completionSource;

    public TaskCompletionCall(int methodId, com.google.android.gms.tasks.TaskCompletionSource completionSource) {
        super(methodId);
        this.completionSource = completionSource;
    }

    @Override
    public final void setFailedStatus(Status status) {
        // A Status is wrapped in an ApiException so the task carries the status code.
        completionSource.trySetException(new ApiException(status));
    }

    @Override
    public final void setFailedException(Exception e) {
        completionSource.trySetException(e);
    }

    /** Executes the client provided method. */
    @Override
    public final void execute(ConnectionManager connectionManager) throws DeadObjectException {
        try {
            doExecute(connectionManager);
        } catch (DeadObjectException e) {
            // The source is failed with a code 19 status and the exception is still rethrown, so
            // the caller of execute() also learns that the remote object died.
            setFailedStatus(ApiCall.statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            // Other remote exceptions are absorbed once the source has been failed with code 19.
            setFailedStatus(ApiCall.statusFromRemoteException(e));
        } catch (RuntimeException e) {
            // Runtime exceptions reach the source unwrapped, without a Status.
            completionSource.trySetException(e);
        }
    }

    protected abstract void doExecute(ConnectionManager connectionManager) throws RemoteException;
}
