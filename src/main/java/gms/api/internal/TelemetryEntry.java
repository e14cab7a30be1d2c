package gms.api.internal;

import com.google.android.gms.common.internal.MethodInvocation;

/**
 * One method invocation to batch, with the telemetry version, the batch delay and the batch size
 * limit.
 */
final class TelemetryEntry {
    final MethodInvocation methodInvocation;
    final int version;
    final long delayMillis;
    final int maxBatchSize;

    TelemetryEntry(MethodInvocation methodInvocation, int version, long delayMillis, int maxBatchSize) {
        this.methodInvocation = methodInvocation;
        this.version = version;
        this.delayMillis = delayMillis;
        this.maxBatchSize = maxBatchSize;
    }
}
