package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * A helper class for holding references to {@link ConnectionResult ConnectionResults}. This class
 * is immutable.
 */
final class ConnectionResultHolder {
    /**
     * errorCode travels with the result; ResolveErrorRunnable passes it to GoogleApiActivity.zaa()
     * and to failWith().
     */
    private final ConnectionResult connectionResult;
    private final int errorCode;

    ConnectionResultHolder(ConnectionResult connectionResult, int errorCode) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

    final int getErrorCode() {
        return errorCode;
    }

    final ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
