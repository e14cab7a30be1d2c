package gms.api.internal;

import com.google.android.gms.common.api.Status;

/**
 * Interface used to convert a {@link Status} object into an {@link Exception}.
 */
public interface ExceptionConverter {
    /**
     * UnaryCall uses this to build the exception for every failed status.
     */
    public Exception toException(Status status);
}
