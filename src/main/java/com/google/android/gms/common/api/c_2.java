package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiKey;

import gms.api.internal.SignInClient;

/**
 * The renamed Play services {@link GoogleApi} as the copies in {@code gms.api.internal} use it:
 * {@code t} builds the API's client with the given connection callbacks, {@code n} is
 * {@code getApiKey}, {@code s} the instance id, {@code u} builds the sign-in helper.
 */
public abstract class c_2<O extends Api.ApiOptions> extends GoogleApi<O> {
    private final Api<O> api;

    protected c_2(Context context, Api<O> api, O options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
        this.api = api;
    }

    public final <T extends GoogleApiClient.ConnectionCallbacks & GoogleApiClient.OnConnectionFailedListener> Api.Client t(Looper looper, T callbacks) {
        Api.AbstractClientBuilder builder = api.zaa();
        return (Api.Client) builder.buildClient(getApplicationContext(), looper, createClientSettingsBuilder().build(), getApiOptions(),
                (GoogleApiClient.ConnectionCallbacks) callbacks, (GoogleApiClient.OnConnectionFailedListener) callbacks);
    }

    public final ApiKey<O> n() {
        return getApiKey();
    }

    public final int s() {
        return zaa();
    }

    public final SignInClient u(Context context, Handler handler) {
        return new SignInClient(context, handler, createClientSettingsBuilder().build());
    }
}
