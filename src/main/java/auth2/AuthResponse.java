/*
 * Carries the outcome of one authentication call as plain mutable state: tokens, a transaction id,
 * error text, success and retry flags, a raw JSON payload and a next-step value. Setters fill it
 * and getters read it back with no checks, so any field never set stays null or false.
 */
package auth2;

import org.json.JSONObject;

public class AuthResponse {

    private String transactionId;

    private String refreshToken;

    private String errorMessage;

    private String accessToken;

    /**
     * success and retry are independent primitives, so a response can report both, one or neither;
     * both start as false.
     */
    private boolean success;

    private boolean retry;

    /**
     * Kept as the org.json object itself; nothing here parses it into fields.
     */
    private JSONObject payload;

    private String nextStep;

    public String getRefreshToken() {
        return refreshToken;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setPayload(final JSONObject payload) {
        this.payload = payload;
    }

    public void setNextStep(final String nextStep) {
        this.nextStep = nextStep;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }

    public void setRetry(final boolean retry) {
        this.retry = retry;
    }
}
