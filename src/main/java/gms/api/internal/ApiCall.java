package gms.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import static kdkj.strings.StringIndexer._getString;

/**
 * A call that is run against a connected client.
 */
public abstract class ApiCall {

    /**
     * Shown ids: 2 for UnaryCall calls that may not auto-resolve, 3 for RegisterCall, 4 for
     * UnregisterCall.
     */
    public final int methodId;

    public ApiCall(int methodId) {
        this.methodId = methodId;
    }

    /** Fails the call with the given status. */
    public abstract void setFailedStatus(Status status);

    /** Fails the call with the given exception. */
    public abstract void setFailedException(Exception e);

    /** Executes the client specific logic necessary for this call. */
    public abstract void execute(ConnectionManager connectionManager) throws DeadObjectException;

    /**
     * Register and unregister calls leave this empty; UnaryCall and BasePendingResultCall hand
     * their result to the manager.
     */
    public abstract void notifyCompletion(PendingResultManager pendingResultManager, boolean isCompleted);

    /** Wraps a RemoteException's name and message into a status with code 19. */
    static Status statusFromRemoteException(RemoteException e) {
        // E.g. a RemoteException with message "x" gives "RemoteException" + separator + "x" under
        // code 19.
        String message = e.getClass().getSimpleName() + _getString("5719") + e.getLocalizedMessage();
        return new Status(19, message);
    }
}
