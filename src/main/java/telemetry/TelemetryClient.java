package telemetry;

/**
 * Sends usage telemetry. The base activity holds one; no screen calls it yet.
 */
public interface TelemetryClient {
}
