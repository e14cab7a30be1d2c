/*
 * Unregistration step keyed by the listener key given to the superclass; doExecute forwards the
 * client and completion source to the builder's unregister function, which is left to settle that
 * source.
 */
package gms.api.internal;

import android.os.RemoteException;

/**
 * Unregisters through the builder's unregister method.
 */
final class SimpleUnregisterMethod extends TaskApiCall2 {
    final RegisterListenerRequest.RegistrationBuilder builder;

    SimpleUnregisterMethod(RegisterListenerRequest.RegistrationBuilder builder, ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
        this.builder = builder;
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.Api.AnyClient client, com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) throws RemoteException {
        RegisterListenerRequest.RegistrationBuilder.getUnregisterMethod(builder).accept(client, taskCompletionSource);
    }
}
