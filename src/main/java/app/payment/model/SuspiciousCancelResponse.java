package app.payment.model;

/**
 * The answer to a suspicious-transaction cancellation: the service returns no fields of its own
 * (see SuspiciousCancelResponseDTO), so this carries none.
 */
public class SuspiciousCancelResponse {
}
