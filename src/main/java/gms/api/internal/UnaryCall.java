/*
 * Runs a TaskApiCall on the connected client and tracks its task. execute() hands the client and
 * completion source to the method, which completes the source itself. Failures set the source
 * exceptionally, and Status failures are first turned into exceptions by the supplied
 * ExceptionConverter. notifyCompletion() registers the source with the PendingResultManager, and
 * auto-resolve and features are read from the method.
 */
package gms.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import static kdkj.strings.StringIndexer._getString;

/**
 * An implementation of ApiCall that takes a TaskApiMethod as a parameter, executes it, and
 * completes the TaskCompletionSource provided.
 */
public final class UnaryCall extends ApiCallBase {
    private final com.google.android.gms.tasks.TaskCompletionSource completionSource;
    private final TaskApiCall method;
    private final ExceptionConverter exceptionConverter;

    public UnaryCall(int methodId, TaskApiCall method, com.google.android.gms.tasks.TaskCompletionSource completionSource, ExceptionConverter exceptionConverter) {
        super(methodId);
        this.completionSource = completionSource;
        this.method = method;
        this.exceptionConverter = exceptionConverter;

        // Method id 2 is refused when combined with an auto-resolving method. TaskApiCall's own
        // isAutoResolve is false whenever no features were given, so id 2 with no features passes
        // this check.
        if (methodId == 2 && method.isAutoResolve()) {
            throw new IllegalArgumentException(_getString("5528"));
        }
    }

    @Override
    public final void setFailedStatus(Status status) {
        // All status failures pass through the converter, including the code 19 status built for
        // remote exceptions.
        completionSource.trySetException(exceptionConverter.toException(status));
    }

    @Override
    public final void setFailedException(Exception e) {
        completionSource.trySetException(e);
    }

    @Override
    public final void execute(ConnectionManager connectionManager) throws DeadObjectException {
        try {
            method.execute(connectionManager.getApiClientInstance(), completionSource);
        } catch (DeadObjectException e) {
            // Unlike TaskCompletionCall, the source is not failed here; it is left uncompleted
            // while the exception propagates to the caller.
            throw e;
        } catch (RemoteException e) {
            setFailedStatus(ApiCall.statusFromRemoteException(e));
        } catch (RuntimeException e) {
            // Runtime exceptions bypass the converter and are set on the source as they are.
            completionSource.trySetException(e);
        }
    }

    @Override
    public final void notifyCompletion(PendingResultManager pendingResultManager, boolean isCompleted) {
        // The isCompleted flag is passed through unchanged together with the completion source.
        pendingResultManager.addPendingTask(completionSource, isCompleted);
    }

    @Override
    public final boolean isAutoResolve(ConnectionManager connectionManager) {
        return method.isAutoResolve();
    }

    @Override
    public final Feature[] getFeatures(ConnectionManager connectionManager) {
        return method.getFeatures();
    }
}
