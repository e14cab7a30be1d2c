package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * A callback for connection attempts that fail.
 */
public interface ConnectionFailedListener {

    /**
     * Called when a connection attempt has failed.
     *
     * @param result the reason the connection failed.
     */
    void onConnectionFailed(ConnectionResult result);
}
