/*
 * Stand-in for the bank's servers (not the bank's code): approving a pushed sign-on or transaction
 * ("auto auth", /GMP/MFA/autoauth/flow.action). The push names a request id (resourceId); asking for it lists
 * the one pending approval (reference "TXN-" + the id); a verify that names that reference for the customer's
 * user id with a device signature approves it; an update (the device's answer) is acknowledged. The form fields are read
 * under the names the app's AutoAuthRepositoryImpl sends them (verify: userName = the reference,
 * userPassword = the user id, deviceName = the signature).
 */
package backend;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.arr;
import static backend.Exchange.obj;

final class AutoAuthFlowApi {

    private AutoAuthFlowApi() {
    }

    /** POST /GMP/MFA/autoauth/flow.action (form): update, verify, or the pending list (with or without sign-on). */
    static MockResponse flow(Exchange x) {
        if (x.form.containsKey("resourceIdVal")) {
            return x.json(200, obj("status", "success", "errorCode", "0000"));
        }
        if (x.form.containsKey("deviceTypeName")) {
            return verify(x);
        }
        String request = x.field("resourceId");
        if (request == null || request.isEmpty()) {
            return x.flatError("AA002", "No approval request was named");
        }
        return x.json(200, obj("status", "success", "errorCode", "0000", "isSMSEligible", "Y",
                "aa_ServerTime", System.currentTimeMillis(),
                "transactionList", arr(obj("txnRefNo", "TXN-" + request, "messageId", request, "source", "GMP",
                        "title", "Approve sign-on", "message", "Sign-on from a new browser",
                        "expiryTime", System.currentTimeMillis() + 120_000))));
    }

    private static MockResponse verify(Exchange x) {
        String reference = x.field("userName");
        String user = x.field("userPassword");
        String signature = x.field("deviceName");
        if (reference == null || !reference.startsWith("TXN-") || user == null
                || !user.equalsIgnoreCase(x.state.customer.userId) || signature == null || signature.isEmpty()) {
            return x.json(200, obj("status", "error", "errorCode", "AA001", "authenticationStatus", 0,
                    "errorMsg", "The approval could not be verified"));
        }
        return x.json(200, obj("status", "success", "errorCode", "0000", "authenticationStatus", 2));
    }
}
