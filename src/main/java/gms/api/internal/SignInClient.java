package gms.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import gms.common.internal.ApiClientSettings;
import gms.common.internal.Preconditions;
import gms.signin.SignInApi;
import gms.signin.SignInServiceClient;
import gms.signin.internal.SignInCallbacksBase;

import java.util.Set;

import kdkj.strings.StringIndexer;

/**
 * Holds one sign-in connection at a time. startSignIn disconnects any previous one before building
 * a new client.
 */
public final class SignInClient extends SignInCallbacksBase implements com.google.android.gms.common.api.d_2.a_2,
        com.google.android.gms.common.api.d_2.b_2 {
    private SignInCallbacks callbacks;
    private final ApiClientSettings clientSettings;
    private final Set scopes;
    private SignInServiceClient connectionClient;
    private final Context context;
    private final Handler handler;
    private final com.google.android.gms.common.api.a_2.a_3 clientBuilder;
    private static final com.google.android.gms.common.api.a_2.a_3 defaultApiClient = SignInApi.clientBuilder;

    public SignInClient(Context context, Handler handler, ApiClientSettings settings) {
        com.google.android.gms.common.api.a_2.a_3 builder = defaultApiClient;
        this.context = context;
        this.handler = handler;
        this.clientSettings = Preconditions.checkNotNull(settings, StringIndexer._getString("6069"));
        this.scopes = settings.getRequiredScopes();
        this.clientBuilder = builder;
    }

    static SignInCallbacks getCallbacks(SignInClient signInClient) {
        return signInClient.callbacks;
    }

    /**
     * Runs on the handler via SignInResultRunnable. The connection is disconnected on every path
     * after the callback. An outer success whose account response failed is logged with Log.wtf
     * and reported as a failure.
     */
    static void handleSignInResult(SignInClient signInClient, zak response) {
        ConnectionResult mConnectionResult = response.n1();
        if (mConnectionResult.s1()) {
            zav resolveAccountResponse = Preconditions.requireNonNull(response.o1());
            ConnectionResult mConnectionResult2 = resolveAccountResponse.n1();
            if (!mConnectionResult2.s1()) {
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
            signInClient.callbacks.onSignInSuccess(resolveAccountResponse.o1(), signInClient.scopes);
        } else {
            signInClient.callbacks.onSignInFailure(mConnectionResult);
        }
        signInClient.connectionClient.disconnect();
    }

    @Override
    public final void onSignInComplete(zak response) {
        // Hands off to the handler so callbacks run on its looper.
        handler.post(new SignInResultRunnable(this, response));
    }

    public final void startSignIn(SignInCallbacks signInCallbacks) {
        SignInServiceClient client = this.connectionClient;
        if (client != null) {
            client.disconnect();
        }
        this.clientSettings.setSessionId(System.identityHashCode(this));
        com.google.android.gms.common.api.a_2.a_3 builder = this.clientBuilder;
        Context context = this.context;
        Handler handler = this.handler;
        ApiClientSettings settings = this.clientSettings;
        this.connectionClient = (SignInServiceClient) builder.b(context, handler.getLooper(), settings, settings.getSignInOptions(), this, this);
        // Set before connecting, so y, z and the sign-in result find callbacks already in place.
        this.callbacks = signInCallbacks;
        Set set = this.scopes;
        // With no required scopes, no sign-in connection is made and SignInStartRunnable is posted
        // instead.
        if (set != null && !set.isEmpty()) {
            this.connectionClient.connectForSignIn();
        } else {
            this.handler.post(new SignInStartRunnable(this));
        }
    }

    public final void stopSignIn() {
        SignInServiceClient client = this.connectionClient;
        if (client != null) {
            client.disconnect();
        }
    }

    @Override
    public final void s(Bundle bundle) {
        this.connectionClient.signIn(this);
    }

    @Override
    public final void y(int i) {
        this.callbacks.onSuspended(i);
    }

    /**
     * Connection failures are reported as sign-in failures.
     */
    @Override
    public final void z(ConnectionResult connectionResult) {
        this.callbacks.onSignInFailure(connectionResult);
    }
}
