/*
 * Stand-in for the bank's servers (not the bank's code): card registration steps posted to the registration
 * flow (/GMP/REG/flow.action, /GMP/CRD/crda/flow.action). Card activation ("activate now" with the new ATM
 * PIN in changeATMPIN, or "skip activation") answers the customer's user ids; a new user id is checked for
 * availability ("checkAvailability") and created with its password ("saveuseridpwd"); any other step of the
 * flow goes on to the one-time code steps.
 */
package backend;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.arr;
import static backend.Exchange.obj;

final class RegistrationApi {

    private RegistrationApi() {
    }

    /** POST /GMP/REG/flow.action: the step is the value posted under the flow's event name. */
    static MockResponse step(Exchange x) {
        if (x.form.containsValue("checkAvailability") || x.form.containsValue("saveuseridpwd")) {
            return userId(x, x.form.containsValue("saveuseridpwd"));
        }
        boolean activate = x.form.containsValue("activateNow");
        if (!activate && !x.form.containsValue("skipActivation")) {
            return SignOnApi.formOtp(x);
        }
        BankState s = x.state;
        if (activate) {
            String pin = x.form.get("changeATMPIN");
            if (pin == null || !pin.matches("\\d{4,6}")) {
                return x.flatError("invalidPin", "The PIN must have 4 to 6 digits");
            }
            s.cardPin = pin;
        }
        return x.json(200, obj("status", "success", "errorCode", "0000", "transID", "activateNow",
                "activeUserId", s.customer.userId, "userIdList", arr(new com.google.gson.JsonPrimitive(s.customer.userId))));
    }

    /** A new user id: refused when taken; "saveuseridpwd" creates it with its PASSWORD. */
    private static MockResponse userId(Exchange x, boolean create) {
        String userId = x.form.get("USERID");
        BankState s = x.state;
        if (userId == null || userId.isEmpty() || userId.equalsIgnoreCase(s.customer.userId)
                || s.registeredUsers.containsKey(userId.toLowerCase())) {
            return x.flatError("userIdNotAvailable", "This user ID is taken");
        }
        if (create) {
            String password = x.form.get("PASSWORD");
            if (password == null || password.length() < 8) {
                return x.flatError("invalidPassword", "The password must have at least 8 characters");
            }
            s.registeredUsers.put(userId.toLowerCase(), password);
        }
        return x.json(200, obj("status", "success", "errorCode", "0000", "transID", create ? "saveuseridpwd" : "checkAvailability"));
    }
}
