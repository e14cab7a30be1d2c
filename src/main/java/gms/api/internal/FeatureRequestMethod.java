package gms.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import gms.tasks.TaskCompletionSource;

/**
 * The builder's execute method does the work. Features and the other arguments go unchanged to
 * TaskApiCall.
 */
final class FeatureRequestMethod extends TaskApiCall {
    final TaskApiCall.TaskApiCallBuilder listener;

    FeatureRequestMethod(TaskApiCall.TaskApiCallBuilder taskApiCallBuilder, Feature[] features, boolean z, int i) {
        super(features, z, i);
        this.listener = taskApiCallBuilder;
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        TaskApiCall.TaskApiCallBuilder.getExecuteMethod(this.listener).accept(client, taskCompletionSource);
    }
}
