package gms.api.internal;

import tasks.TaskCompletionSource;

/**
 * Pairs a client key with the task source that completes for it.
 */
final class PendingResult {
    private ClientKey key;
    private TaskCompletionSource taskSource;

    public final ClientKey getKey() {
        return key;
    }

    public final TaskCompletionSource getTaskSource() {
        return taskSource;
    }

}
