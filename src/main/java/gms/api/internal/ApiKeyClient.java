/*
 * GoogleApiClient subclass in which every overridden method throws UnsupportedOperationException
 * with one fixed message. It can be handed to code that expects a client, but that code fails on
 * its first call. It keeps no connection, callbacks or listeners, and queries such as isConnected
 * throw rather than answer.
 */
package gms.api.internal;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import kdkj.strings.StringIndexer;

public class ApiKeyClient extends com.google.android.gms.common.api.GoogleApiClient {
    /**
     * Read from StringIndexer once per instance; every exception thrown by this class carries this
     * text.
     */
    private final String message = StringIndexer._getString("5667");

    public ApiKeyClient(String message) {
    }

    // A client without a connection: every connection method fails with the message above.
    @Override
    public ConnectionResult blockingConnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        // The timed variant fails at once as well; nothing waits for the timeout.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult getConnectionResult(Api<?> api) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void connect() {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Teardown throws too, so cleanup code that always disconnects will get an exception here.
     */
    @Override
    public void disconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Diagnostic dumping throws as well, and nothing is written to writer.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void reconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void registerConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
        // The registration methods throw, so no callback or listener is ever held and none is ever
        // called.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void registerConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void stopAutoManage(FragmentActivity activity) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean hasConnectedApi(Api<?> api) {
        // Queries throw instead of returning false, so callers cannot use them to probe state
        // without catching the exception.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnected() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnecting() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnectionCallbacksRegistered(GoogleApiClient.ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnectionFailedListenerRegistered(GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }
}
