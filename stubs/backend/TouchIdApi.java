/*
 * Stand-in for the bank's servers (not the bank's code): fingerprint ("touch ID") sign-on. A signed-on
 * customer enrols the device at /GMP/TID/flow.action and gets a touch-ID token; a later sign-on posted to
 * /GMP/JSO/signon/flow.action with that token (touchIDToken) for the same user id needs no password.
 */
package backend;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class TouchIdApi {

    /** The touch-ID tokens the bank issued, per backend state. */
    private static final Map<BankState, Set<String>> TOKENS = new WeakHashMap<>();

    private TouchIdApi() {
    }

    /** POST /GMP/TID/flow.action (form): enrols this device for fingerprint sign-on. */
    static MockResponse enrol(Exchange x) {
        x.signedOn();
        String token = x.state.hex(16);
        synchronized (TOKENS) {
            TOKENS.computeIfAbsent(x.state, s -> new HashSet<>()).add(token);
        }
        return x.json(200, obj("status", "success", "errorCode", "0000", "touchIDEnrolled", "Y",
                "touchIDtoken", token));
    }

    /** A sign-on that carries touchIDToken instead of a password. */
    static MockResponse signOn(Exchange x) {
        BankState s = x.state;
        String user = x.field("username", "userid", "touchIDUName");
        boolean known;
        synchronized (TOKENS) {
            known = TOKENS.getOrDefault(s, Set.of()).contains(x.form.get("touchIDToken"));
        }
        if (user == null || !user.equalsIgnoreCase(s.customer.userId) || !known) {
            return x.flatError("TID001", "Fingerprint sign-on is not set up on this device");
        }
        s.signOn(x.session, x.field("deviceId", "deviceID", "DeviceId"));
        return x.json(200, Views.profile(s, "signon"));
    }
}
