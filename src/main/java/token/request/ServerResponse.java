/*
 * Holds a request's VerifyResult status and an optional JSON payload. hasPayload records whether a
 * payload was given, and only the status has a getter.
 */
package token.request;

import org.json.JSONObject;

import settings.verify.VerifyResult;

public class ServerResponse {
    private boolean hasPayload = false;
    private JSONObject payload;
    private final VerifyResult status;

    public ServerResponse(VerifyResult status, JSONObject payload) {
        this.status = status;
        this.payload = payload;
        hasPayload = payload != null;
    }

    public VerifyResult getStatus() {
        return status;
    }
}
