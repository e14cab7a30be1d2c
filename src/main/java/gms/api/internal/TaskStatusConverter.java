/*
 * Continuation that turns a true Boolean task result into a null success and throws ApiException
 * with status code 13 when the result is false.
 */
package gms.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Continuation;

import kdkj.strings.StringIndexer;

final class TaskStatusConverter implements Continuation {
    @Override
    public final Object then(Task task) throws Exception {
        if (((Boolean) task.getResult()).booleanValue()) {
            return null;
        }
        throw new ApiException(new Status(13, StringIndexer._getString("6002")));
    }
}
