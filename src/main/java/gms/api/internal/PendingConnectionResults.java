package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.Set;

/**
 * Collects one ConnectionResult and one message per ApiKey and completes completionSource once
 * pendingCount drops to zero. A single failed result turns the whole outcome into an exception.
 */
public final class PendingConnectionResults {
    private com.google.android.gms.tasks.TaskCompletionSource completionSource;
    private androidx.collection.ArrayMap results;
    private androidx.collection.ArrayMap messages;
    private int pendingCount;
    private boolean hasError;

    public final Set getKeys() {
        return results.keySet();
    }

    public final void setResult(com.google.android.gms.common.api.internal.ApiKey key, ConnectionResult result, String message) {
        results.put(key, result);
        messages.put(key, message);
        // The count drops on every call, whatever the key. If pendingCount is 2, two calls for the
        // same key overwrite that key's entries and still reach zero, completing with only one key
        // recorded.
        pendingCount--;
        if (!result.isSuccess()) {
            hasError = true;
        }

        if (pendingCount == 0) {
            // If isSuccess() was false for any single result, the whole set fails with an
            // AvailabilityException carrying all results; otherwise the messages map is delivered.
            if (hasError) {
                androidx.collection.ArrayMap resultMap = results;
                AvailabilityException e = new AvailabilityException(resultMap);
                completionSource.setException(e);
                return;
            }
            // Only reached when every result so far was a success; the caller receives the per-key
            // messages map.
            completionSource.setResult(messages);
        }
    }
}
