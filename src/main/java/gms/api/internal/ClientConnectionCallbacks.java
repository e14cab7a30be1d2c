/*
 * Bridges a client's binding report and sign-in outcome to its ConnectionManager, which the
 * binding, failure and suspension callbacks look up afresh by API key in the manager's client map,
 * doing nothing when it is gone. The remote service is requested from two sides: binding success
 * sets bound, sign-in success stores the account and scopes. requestRemoteService acts only when
 * both are in place, so the two may arrive in either order. Clients that need no sign-in are asked
 * for the service straight after binding.
 */
package gms.api.internal;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

import kdkj.strings.StringIndexer;

/**
 * Receives a client's service binding and sign-in results and hands them, on the manager's
 * handler thread, to the client's ConnectionManager. The remote service is requested once the
 * binding succeeded and, for clients that need it, sign-in gave an account.
 */
final class ClientConnectionCallbacks implements com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks,
        SignInCallbacks {
    final GoogleApiManager manager;
    private final com.google.android.gms.common.api.Api.Client client;
    private final com.google.android.gms.common.api.internal.ApiKey apiKey;
    private IAccountAccessor accountAccessor;
    private Set scopes;
    private boolean bound;

    ClientConnectionCallbacks(GoogleApiManager manager, com.google.android.gms.common.api.Api.Client client, com.google.android.gms.common.api.internal.ApiKey apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    private ConnectionManager connectionManager() {
        return (ConnectionManager) GoogleApiManager.getClients(manager).get(apiKey);
    }

    @Override
    public final void onReportServiceBinding(final ConnectionResult connectionResult) {
        // The binding outcome is handled on the manager's handler rather than on the thread that
        // reported it.
        GoogleApiManager.getHandler(manager).post(() -> {
            ConnectionManager connectionManager = connectionManager();
            if (connectionManager == null) {
                return;
            }
            if (!connectionResult.isSuccess()) {
                connectionManager.handleConnectionResult(connectionResult, null);
                return;
            }
            // Set before either request path so that a later onSignInSuccess can also go ahead.
            bound = true;
            // Sign-in clients wait for an account: requestRemoteService does nothing here until
            // onSignInSuccess has stored one.
            if (client.requiresSignIn()) {
                requestRemoteService();
                return;
            }
            try {
                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
            } catch (SecurityException e) {
                // A SecurityException while getting the service disconnects the client and reports
                // code 10 to the connection manager instead of propagating.
                client.disconnect(e.getClass().getName());
                connectionManager.handleConnectionResult(new ConnectionResult(10), null);
            }
        });
    }

    @Override
    public final void onSignInSuccess(IAccountAccessor accountAccessor, Set scopes) {
        // A success missing the accessor or the scopes is logged and turned into a failure with
        // code 4, so nothing is stored.
        if (accountAccessor == null || scopes == null) {
            Log.wtf(StringIndexer._getString("6070"), String.valueOf(accountAccessor), new Exception());
            onSignInFailure(new ConnectionResult(4));
            return;
        }
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        requestRemoteService();
    }

    @Override
    public final void onSignInFailure(ConnectionResult connectionResult) {
        ConnectionManager connectionManager = connectionManager();
        if (connectionManager != null) {
            connectionManager.failWithResult(connectionResult);
        }
    }

    @Override
    public final void onSuspended(int i) {
        ConnectionManager connectionManager = connectionManager();
        if (connectionManager != null) {
            connectionManager.onConnectionSuspended(i);
        }
    }

    private void requestRemoteService() {
        IAccountAccessor accessor = this.accountAccessor;
        // Both are needed: sign-in finishing before binding leaves bound false, and the request is
        // then made later from onReportServiceBinding.
        if (bound && accessor != null) {
            client.getRemoteService(accessor, scopes);
        }
    }
}
