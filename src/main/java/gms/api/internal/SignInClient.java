/*
 * Runs one sign-in attempt. startSignIn disconnects any earlier client and builds a new one with
 * this object as both connection listener and failure listener. It then calls zab on the client,
 * or posts SignInStartRunnable when no scopes are required. Suspensions and failures go to the
 * stored SignInCallbacks, and onConnected calls zad(this). A result arriving through zab is posted
 * to the handler, where handleSignInResult reports it and then disconnects the client.
 */
package gms.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Set;

import kdkj.strings.StringIndexer;

public final class SignInClient extends com.google.android.gms.signin.internal.zac implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    private SignInCallbacks callbacks;
    private final ClientSettings clientSettings;
    private final Set scopes;
    private com.google.android.gms.signin.zae connectionClient;
    private final Context context;
    private final Handler handler;
    private final com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder;
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder defaultApiClient = com.google.android.gms.signin.zad.zac;

    public SignInClient(Context context, Handler handler, ClientSettings settings) {
        com.google.android.gms.common.api.Api.AbstractClientBuilder builder = defaultApiClient;
        this.context = context;
        this.handler = handler;
        this.clientSettings = Preconditions.checkNotNull(settings, StringIndexer._getString("6069"));
        // Scopes are read once here; a null or empty set makes startSignIn post
        // SignInStartRunnable instead of calling zab on the client.
        this.scopes = settings.getRequiredScopes();
        this.clientBuilder = builder;
    }

    static SignInCallbacks getCallbacks(SignInClient signInClient) {
        return signInClient.callbacks;
    }

    /**
     * Success needs both the outer result and the nested response result to succeed. A nested
     * failure is logged through Log.wtf and reported through onSignInFailure. Every path ends by
     * disconnecting connectionClient, so startSignIn must have run first.
     */
    static void handleSignInResult(SignInClient signInClient, zak response) {
        ConnectionResult mConnectionResult = response.zaa();
        if (mConnectionResult.isSuccess()) {
            // checkNotNull throws when a successful response carries no nested response.
            zav resolveAccountResponse = Preconditions.checkNotNull(response.zab());
            ConnectionResult mConnectionResult2 = resolveAccountResponse.zaa();
            if (!mConnectionResult2.isSuccess()) {
                String valueOf = String.valueOf(mConnectionResult2);
                StringBuilder sb = new StringBuilder(valueOf.length() + 48);
                sb.append(StringIndexer._getString("6071"));
                sb.append(valueOf);
                Exception exc = new Exception();
                Log.wtf(StringIndexer._getString("6070"), sb.toString(), exc);
                signInClient.callbacks.onSignInFailure(mConnectionResult2);
                signInClient.connectionClient.disconnect();
                return;
            }
            signInClient.callbacks.onSignInSuccess(resolveAccountResponse.zab(), signInClient.scopes);
        } else {
            signInClient.callbacks.onSignInFailure(mConnectionResult);
        }
        signInClient.connectionClient.disconnect();
    }

    @Override
    public final void zab(zak response) {
        // Posting moves handleSignInResult onto the handler's looper instead of the thread that
        // delivered the result.
        handler.post(new SignInResultRunnable(this, response));
    }

    public final void startSignIn(SignInCallbacks signInCallbacks) {
        com.google.android.gms.signin.zae client = this.connectionClient;
        if (client != null) {
            client.disconnect();
        }
        // Stores this object's identity hash in the settings before the new client is built from
        // them.
        this.clientSettings.zae(Integer.valueOf(System.identityHashCode(this)));
        com.google.android.gms.common.api.Api.AbstractClientBuilder builder = this.clientBuilder;
        Context context = this.context;
        Handler handler = this.handler;
        ClientSettings settings = this.clientSettings;
        // The new client runs on the handler's looper and gets settings.zaa() along with this
        // object as both listeners.
        this.connectionClient = (com.google.android.gms.signin.zae) builder.buildClient(context, handler.getLooper(), settings, settings.zaa(), (com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this, (com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this);
        // Set before connecting, so onConnectionSuspended, onConnectionFailed and the sign-in result find callbacks already in place.
        this.callbacks = signInCallbacks;
        Set set = this.scopes;
        if (set != null && !set.isEmpty()) {
            this.connectionClient.zab();
        } else {
            this.handler.post(new SignInStartRunnable(this));
        }
    }

    /**
     * Disconnects without clearing connectionClient or callbacks; before startSignIn it does
     * nothing.
     */
    public final void stopSignIn() {
        com.google.android.gms.signin.zae client = this.connectionClient;
        if (client != null) {
            client.disconnect();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.connectionClient.zad(this);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // Relies on callbacks having been set by startSignIn before the client could report.
        this.callbacks.onSuspended(i);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.callbacks.onSignInFailure(connectionResult);
    }
}
