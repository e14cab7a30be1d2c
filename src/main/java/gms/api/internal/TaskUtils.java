package gms.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * Utility class for setting {@link Task} results.
 */
public class TaskUtils {
    /**
     * Sets the result to the supplied task completion source. If status is successful
     * completes the task, otherwise deliver exception converted from status.
     *
     * @param status A {@link Status} object.
     * @param source The task completion source to deliver the result
     */
    public static void setVoidResult(Status status, com.google.android.gms.tasks.TaskCompletionSource<Void> source) {
        // A Void task can only complete with null.
        setResult(status, /*result=*/ null, source);
    }

    /**
     * Sets the result to the supplied task completion source. If status is successful
     * completes the task, otherwise deliver exception converted from status.
     *
     * @param <ResultT> The result type of the task
     * @param status    A {@link Status} object.
     * @param result    A result object. May be null for Tasks with Void result type.
     * @param source    The task completion source to deliver the result
     */
    public static <ResultT> void setResult(
            Status status,
            ResultT result,
            com.google.android.gms.tasks.TaskCompletionSource<ResultT> source) {
        // When status.isSuccess() holds, the result is delivered. Otherwise the status is converted into
        // an exception for the source.
        if (status.isSuccess()) {
            // Any value the caller passes, including null, is delivered as is.
            source.setResult(result);
        } else {
            source.setException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status));
        }
    }

    /**
     * Converts the Task<Boolean> into a Task<Void>.
     *
     * @param task The Task<Boolean> to convert.
     * @return A Task<Void>.
     */
    @Deprecated
    public static Task<Void> toVoidTask(Task<Boolean> task) {
        return task.continueWith(
                new TaskStatusConverter());
    }

    /**
     * Sets the result to the supplied task completion source. If status is successful
     * completes the task, otherwise deliver exception converted from status.
     *
     * @param <ResultT> The result type of the task
     * @param status    A {@link Status} object.
     * @param result    A result object. May be null for Tasks with Void result type.
     * @param source    The task completion source to deliver the result
     * @return true if result or error is set false otherwise.
     */
    @ResultIgnorabilityUnspecified
    public static <ResultT> boolean setResultOrError(
            Status status,
            ResultT result,
            com.google.android.gms.tasks.TaskCompletionSource<ResultT> source) {
        // Same branching as setResult, except that the source's boolean answer becomes this
        // method's return value.
        if (status.isSuccess()) {
            return source.trySetResult(result);
        } else {
            return source.trySetException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status));
        }
    }
}
