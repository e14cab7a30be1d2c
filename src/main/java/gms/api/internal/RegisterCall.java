/*
 * Runs a listener registration as method id 3. doExecute asks the registration method to register
 * on the connected client, and that method completes the shared completion source. The
 * registration is then stored under its listener key in the connection manager's registrations
 * map, where UnregisterCall later looks it up. Auto-resolve and features are read from the
 * registration method.
 */
package gms.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

/**
 * Registers a listener on the client and records the registration under the listener's key.
 */
public final class RegisterCall extends TaskCompletionCall {
    public final RegistrationHolder registration;

    public RegisterCall(RegistrationHolder registration, com.google.android.gms.tasks.TaskCompletionSource completionSource) {
        super(3, completionSource);
        this.registration = registration;
    }

    @Override
    public final boolean isAutoResolve(ConnectionManager connectionManager) {
        return registration.registrationMethod.isAutoResolve();
    }

    /**
     * Nothing is given to the PendingResultManager; the outcome is reported only through the
     * completion source.
     */
    @Override
    public final void notifyCompletion(PendingResultManager pendingResultManager, boolean isCompleted) {
    }

    @Override
    public final Feature[] getFeatures(ConnectionManager connectionManager) {
        return registration.registrationMethod.getFeatures();
    }

    @Override
    protected final void doExecute(ConnectionManager connectionManager) throws RemoteException {
        // If this throws, the put below is skipped and TaskCompletionCall.execute fails the
        // completion source instead.
        registration.registrationMethod.registerListener(connectionManager.getApiClientInstance(), completionSource);
        ListenerHolder.ListenerKey key = registration.registrationMethod.getListenerKey();
        // A holder's key is null after clear(); in that case the registration still runs but is
        // not stored, so a later UnregisterCall finds nothing for it.
        if (key != null) {
            connectionManager.getRegistrations().put(key, registration);
        }
    }
}
