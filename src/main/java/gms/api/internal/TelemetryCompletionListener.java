/*
 * Captures start times when an API call begins and, on completion, turns the task's outcome into a
 * MethodInvocation queued on the manager for batched telemetry. create decides up front whether
 * the call is recorded at all and whether it is timed. onComplete checks the manager again, since
 * telemetry may have been turned off meanwhile, and reads the current root configuration for the
 * batch settings.
 */
package gms.api.internal;

import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Times one API call and, when it completes, hands a MethodInvocation for it to the manager's
 * telemetry batch.
 */
final class TelemetryCompletionListener implements OnCompleteListener {
    private final GoogleApiManager manager;
    private final int methodKey;
    /**
     * Zero means timing was off at creation; onComplete then reports an end time of 0 and a
     * latency of -1.
     */
    private final long startTimeMillis;
    private final long startElapsedMillis;

    private TelemetryCompletionListener(GoogleApiManager manager, int methodKey, long startTimeMillis, long startElapsedMillis) {
        this.manager = manager;
        this.methodKey = methodKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    /** Null when telemetry is off or the root configuration disables method invocations. */
    static TelemetryCompletionListener create(GoogleApiManager manager, int methodKey, com.google.android.gms.common.api.internal.ApiKey apiKey) {
        if (!manager.shouldUseTelemetry()) {
            return null;
        }
        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
        if (config != null && !config.getMethodInvocationTelemetryEnabled()) {
            return null;
        }
        // With no root configuration, invocation and timing telemetry are both treated as on.
        boolean timing = config == null || config.getMethodTimingTelemetryEnabled();
        return new TelemetryCompletionListener(manager, methodKey, timing ? System.currentTimeMillis() : 0L,
                timing ? SystemClock.elapsedRealtime() : 0L);
    }

    @Override
    public final void onComplete(Task task) {
        if (!manager.shouldUseTelemetry()) {
            return;
        }
        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().getConfig();
        int statusCode;
        int errorCode = -1;
        // Status mapping: success 0, cancellation 100, ApiException its own status code plus the
        // connection error code when present, any other failure 101.
        if (task.isSuccessful()) {
            statusCode = 0;
        } else if (task.isCanceled()) {
            statusCode = 100;
        } else if (task.getException() instanceof ApiException) {
            Status status = ((ApiException) task.getException()).getStatus();
            statusCode = status.getStatusCode();
            ConnectionResult connectionResult = status.getConnectionResult();
            errorCode = connectionResult == null ? -1 : connectionResult.getErrorCode();
        } else {
            statusCode = 101;
        }
        long endTimeMillis = startTimeMillis != 0 ? System.currentTimeMillis() : 0L;
        // Latency uses elapsedRealtime, so wall-clock changes don't distort it: a start of 10000
        // and an end of 10250 give 250. The cast to int truncates very long spans.
        int latencyMillis = startElapsedMillis != 0 ? (int) (SystemClock.elapsedRealtime() - startElapsedMillis) : -1;
        int version = config == null ? 0 : config.getVersion();
        // Without configuration the defaults are version 0, a 5000 ms batch period and at most 100
        // invocations per batch.
        int batchPeriodMillis = config == null ? 5000 : config.getBatchPeriodMillis();
        int maxBatchSize = config == null ? 100 : config.getMaxMethodInvocationsInBatch();
        manager.enqueueTelemetry(new MethodInvocation(methodKey, statusCode, errorCode, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis),
                version, batchPeriodMillis, maxBatchSize);
    }
}
