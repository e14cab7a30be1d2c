/*
 * Registration step that passes the client and completion source to the register function held by
 * the builder; the superclass gets the listener holder, required features, auto-resolve flag and
 * feature version.
 */
package gms.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

/**
 * Registers through the builder's register method.
 */
final class SimpleRegistrationMethod extends RegistrationMethod {
    final RegisterListenerRequest.RegistrationBuilder builder;

    SimpleRegistrationMethod(RegisterListenerRequest.RegistrationBuilder builder, ListenerHolder listenerHolder, Feature[] features, boolean autoResolve, int featureVersion) {
        super(listenerHolder, features, autoResolve, featureVersion);
        this.builder = builder;
    }

    @Override
    protected final void registerListener(com.google.android.gms.common.api.Api.AnyClient client, com.google.android.gms.tasks.TaskCompletionSource completionSource) throws RemoteException {
        // This method neither completes nor fails the completion source; that is left to the
        // builder's register function.
        RegisterListenerRequest.RegistrationBuilder.getRegisterMethod(builder).accept(client, completionSource);
    }
}
