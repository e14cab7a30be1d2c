/*
 * Unregisters a listener as method id 4, identified by a ListenerKey. The connection manager's
 * registrations map, filled by RegisterCall, links the key to its registration. Auto-resolve and
 * features are looked up there. doExecute removes the entry, runs the stored unregistration method
 * and then clears the listener.
 */
package gms.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public final class UnregisterCall extends TaskCompletionCall {
    public final ListenerHolder.ListenerKey key;

    public UnregisterCall(ListenerHolder.ListenerKey key, com.google.android.gms.tasks.TaskCompletionSource completionSource) {
        super(4, completionSource);
        this.key = key;
    }

    @Override
    public final boolean isAutoResolve(ConnectionManager connectionManager) {
        RegistrationHolder registration = (RegistrationHolder) connectionManager.getRegistrations().get(key);
        // An unknown key reports no auto-resolve, and getFeatures returns null for it.
        return registration != null && registration.registrationMethod.isAutoResolve();
    }

    @Override
    public final void notifyCompletion(PendingResultManager pendingResultManager, boolean isCompleted) {
    }

    @Override
    public final Feature[] getFeatures(ConnectionManager connectionManager) {
        RegistrationHolder registration = (RegistrationHolder) connectionManager.getRegistrations().get(key);
        return registration == null ? null : registration.registrationMethod.getFeatures();
    }

    @Override
    protected final void doExecute(ConnectionManager connectionManager) throws RemoteException {
        // The entry is removed before the unregistration runs. If that call throws, the entry is
        // already gone and the listener is not cleared.
        RegistrationHolder registration = (RegistrationHolder) connectionManager.getRegistrations().remove(key);
        if (registration != null) {
            com.google.android.gms.common.api.Api.Client client = connectionManager.getApiClientInstance();
            com.google.android.gms.tasks.TaskCompletionSource completionSource = this.completionSource;
            registration.unregistrationMethod.doExecute(client, completionSource);
            // Clearing happens only after unregistration returns. Notifications dispatched until
            // then still reach the listener; later ones go to onNotifyFailed.
            registration.registrationMethod.clearListener();
        } else {
            // Nothing registered under this key.
            this.completionSource.trySetResult(Boolean.FALSE);
        }
    }
}
