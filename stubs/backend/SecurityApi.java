/*
 * Stand-in for the bank's servers (not the bank's code): the customer's kill switch. POST
 * ~/v1/partyAuthentication/disable/customerAuthentication turns off her online access: the bank locks her
 * sign-on (BankState.Customer.locked) and ends her sessions, and answers with her customer id (ccsId).
 * POST ~/v1/partyAuthentication/enable/customerAuthentication unlocks her again.
 */
package backend;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class SecurityApi {

    private SecurityApi() {
    }

    static MockResponse disableAccess(Exchange x) {
        x.signedOn();
        MockResponse answer = x.rs(obj("ccsId", x.state.customer.customerId, "status", "DISABLED"));
        synchronized (x.state) {
            x.state.customer.locked = true;
            for (BankState.Session s : x.state.sessions.values()) {
                s.signedOn = false;
            }
        }
        return answer;
    }

    /**
     * POST ~/v1/partyAuthentication/enable/customerAuthentication: the customer, her card verified in the app,
     * turns her online access back on; the bank unlocks her sign-on.
     */
    static MockResponse enableAccess(Exchange x) {
        synchronized (x.state) {
            x.state.customer.locked = false;
        }
        return x.rs(obj("ccsId", x.state.customer.customerId, "status", "ENABLED"));
    }
}
