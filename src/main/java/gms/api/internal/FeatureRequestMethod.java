/*
 * A TaskApiCall whose execute hands the client and the task completion source, unchanged, to the
 * execute method held by a TaskApiCallBuilder.
 */
package gms.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;


final class FeatureRequestMethod extends TaskApiCall {
    final TaskApiCall.TaskApiCallBuilder listener;

    /**
     * The features, flag and int go to the TaskApiCall constructor; the builder is kept so execute
     * can fetch its method.
     */
    FeatureRequestMethod(TaskApiCall.TaskApiCallBuilder taskApiCallBuilder, Feature[] features, boolean z, int i) {
        super(features, z, i);
        this.listener = taskApiCallBuilder;
    }

    @Override
    protected final void execute(com.google.android.gms.common.api.Api.AnyClient client, com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) throws RemoteException {
        TaskApiCall.TaskApiCallBuilder.getExecuteMethod(this.listener).accept(client, taskCompletionSource);
    }
}
