/*
 * Pairs a library ApiKey with a task's TaskCompletionSource and exposes both through getters, with
 * no setters.
 */
package gms.api.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

final class PendingResult {
    private com.google.android.gms.common.api.internal.ApiKey key;
    private TaskCompletionSource taskSource;

    public final com.google.android.gms.common.api.internal.ApiKey getKey() {
        return key;
    }

    public final TaskCompletionSource getTaskSource() {
        return taskSource;
    }

}
