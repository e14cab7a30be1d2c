/*
 * Stand-in for the bank's servers (not the bank's code): authorising a login on a new device from the customer's
 * old device. The new device polls ~/v1/transactionAuthorization/customerAuthentication/status; the answer is the
 * old device's decision (BankState.oldDeviceDecision: "32" authorised, "37" cancelled, "34" account locked), or
 * "31" (the customer is acting on it) while none was taken.
 */
package backend;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class DeviceChangeApi {

    private DeviceChangeApi() {
    }

    /** POST ~/v1/transactionAuthorization/customerAuthentication/status: the status of the pending authorisation. */
    static MockResponse status(Exchange x) {
        String decision = x.state.oldDeviceDecision;
        return x.rs(obj("transactionStatusCode", decision == null ? "31" : decision,
                "transactionStatusDetails", decision == null ? "PENDING" : "DECIDED"));
    }
}
