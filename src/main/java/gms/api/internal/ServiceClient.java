/*
 * Implements an API client by binding to an Android service, addressed either by an explicit
 * component or by package plus action. connect(), disconnect() and the state queries first check
 * that they run on the handler's thread. The ServiceConnection callbacks post their updates to
 * that handler instead of writing fields directly. A non-null binder means connected, and
 * connecting stays true while a bind is in flight. Outcomes reach callers through the failure
 * listener and the connection callbacks. Capability queries return fixed values: no scopes or
 * features, no sign-in, account or Play services requirement, and version 0.
 */
package gms.api.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import static kdkj.strings.StringIndexer._getString;

public final class ServiceClient implements com.google.android.gms.common.api.Api.Client,
        ServiceConnection {

    /**
     * Used only when componentName is null, in which case the bind intent is addressed by package
     * and action.
     */
    private String packageName;
    private String action;

    /**
     * Non-null exactly while connected. onServiceConnected sets it on the handler thread.
     * disconnect(), onServiceDisconnected and a refused or throwing bind clear it.
     */
    private IBinder binder;

    /**
     * Holds bindService's return value and stays true until onServiceConnected,
     * onServiceDisconnected or disconnect() resets it.
     */
    private boolean connecting;

    /**
     * Last reason given to disconnect(String). A plain disconnect() leaves the previous reason in
     * place, so getLastDisconnectMessage() may return an older value or null.
     */
    private String reason;

    @Override
    public final void onUserSignOut(com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks e) {
    }

    @Override
    public final boolean isConnecting() {
        ensureOnHandlerThread();
        return connecting;
    }

    @Override
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }
    @Override
    public final void getRemoteService(com.google.android.gms.common.internal.IAccountAccessor e, Set<Scope> set) {
    }

    private Handler handler;

    /** Throws unless called on the handler's thread. */
    private void ensureOnHandlerThread() {
        Handler handler = this.handler;
        // binder and connecting are only touched after this check or inside runnables posted to
        // the same handler, which is why they have no locking.
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException(_getString("5927"));
        }
    }

    private Context context;

    private ComponentName componentName;

    private ConnectionFailedListener failureListener;
    private com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks;
    private String attributionTag;

    @Override
    public final void connect(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        ensureOnHandlerThread();
        String.valueOf(binder);
        // A second connect() first disconnects through disconnect(String), which records the reason; any
        // exception from that is swallowed so a fresh bind is still attempted.
        if (isConnected()) {
            try {
                disconnect("connect() called when already connected");
            } catch (Exception e) {
                // Expected
            }
        }
        try {
            Intent intent = new Intent();
            // An explicit component takes precedence; package and action are used only without
            // one.
            if (componentName != null) {
                intent.setComponent(componentName);
            } else {
                intent.setPackage(packageName).setAction(action);
            }
            // bindService reports whether the bind was started, and that value becomes connecting
            // directly, so a false return takes the branch below.
            connecting = context.bindService(intent, this, com.google.android.gms.common.internal.GmsClientSupervisor.getDefaultBindFlags());
        } catch (SecurityException e) {
            // State is reset before the SecurityException is rethrown, so isConnected() and isConnecting()
            // report false afterwards.
            connecting = false;
            binder = null;
            throw e;
        }
        if (!connecting) {
            binder = null;
            // A refused bind is reported as a ConnectionResult with code 16 to the failure
            // listener, not as an exception.
            failureListener.onConnectionFailed(new ConnectionResult(16));
        }
        String.valueOf(binder);
    }

    @Override
    public final void disconnect(String reason) {
        ensureOnHandlerThread();
        this.reason = reason;
        disconnect();
    }

    @Override
    public final void disconnect() {
        ensureOnHandlerThread();
        String.valueOf(binder);
        try {
            // Unbinding is attempted even if no bind is active; the IllegalArgumentException the
            // platform throws for an unknown connection is absorbed.
            context.unbindService(this);
        } catch (IllegalArgumentException e) {
            // Ignore exceptions when disconnecting from potentially bad service.
        }
        // State is reset after unbinding, whether or not unbinding threw.
        connecting = false;
        binder = null;
    }

    @Override
    public final String getEndpointPackageName() {
        String packageName = this.packageName;
        if (packageName != null) {
            return packageName;
        }
        // Without a packageName, componentName must be set or this check fails.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(componentName);
        return componentName.getPackageName();
    }

    @Override
    public final boolean isConnected() {
        ensureOnHandlerThread();
        return binder != null;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        // The binder is stored before onConnected is called, so isConnected() already reports true
        // inside that callback; the Bundle passed is always empty.
        Runnable runnable = () -> {
            connecting = false;
            this.binder = service;
            String.valueOf(service);
            Bundle bundle = new Bundle();
            callbacks.onConnected(bundle);
        };
        handler.post(runnable);
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        // connecting and binder are cleared before onConnectionSuspended is called with cause 1,
        // so isConnected() reads false inside that callback.
        Runnable runnable = () -> {
            connecting = false;
            binder = null;
            callbacks.onConnectionSuspended(1);
        };
        handler.post(runnable);
    }

    @Override
    public final Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    public final void setAttributionTag(String attributionTag) {
        this.attributionTag = attributionTag;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final String getLastDisconnectMessage() {
        // Returns null until disconnect(String) has been called at least once.
        return reason;
    }

    @Override
    public final Intent getSignInIntent() {
        return new Intent();
    }

    @Override
    public final IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public final void dump(String prefix, java.io.FileDescriptor fd, java.io.PrintWriter writer, String[] args) {
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return new Feature[0];
    }
}
