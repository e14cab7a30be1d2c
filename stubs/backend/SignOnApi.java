/*
 * Stand-in for the bank's servers (not the bank's code): sign-on and one-time codes. Checks the user id and
 * password the app posts to /GMP/JSO/signon/flow.action (and the next-generation ~/v1/auth/login/withAccounts),
 * interdicts with an MFA challenge (transID "mfa3Method") when the customer's policy asks for a code, sends and
 * checks six-digit codes (form events generateOTP / otpValidation on a flow, apimfa/*.jws, ~/v1/prelogin/mfa/otp),
 * and answers the account summary of a signed-on session.
 */
package backend;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.arr;
import static backend.Exchange.obj;

final class SignOnApi {

    private SignOnApi() {
    }

    private static String device(Exchange x) {
        return x.field("deviceId", "deviceID", "DeviceId", "deviceUniqueId", "uniqueDeviceId", "ngaDeviceKey");
    }

    private static JsonObject challenge(BankState s) {
        return obj(
                "status", "success",
                "transID", "mfa3Method",
                "maskedPhoneNumber", s.customer.maskedMobile(),
                "mfaDetails", arr(
                        obj("mfaType", "2", "maskedPhoneNumber", s.customer.maskedMobile(), "isDefault", "Y"),
                        obj("mfaType", "16", "maskedEmail", maskedEmail(s))));
    }

    private static String maskedEmail(BankState s) {
        String e = s.customer.email;
        return e.charAt(0) + "****" + e.substring(e.indexOf('@'));
    }

    /**
     * POST /GMP/JSO/signon/flow.action (form). Routed by its fields: _eventId generateOTP / otpValidation
     * belong to the one-time code step; otherwise it is a sign-on with username and password.
     */
    static MockResponse signOnFlow(Exchange x) {
        String event = x.form.get("_eventId");
        if (event != null) {
            return formOtp(x);
        }
        if (x.form.containsKey("touchIDToken")) {
            return TouchIdApi.signOn(x);
        }
        BankState s = x.state;
        String user = x.field("username", "userid", "touchIDUName");
        String password = x.form.get("password");
        String device = device(x);
        BankState.Session session = x.session;
        boolean afterOtp = session.awaitingOtpFor != null && session.otpVerified
                && (user == null || session.awaitingOtpFor.equalsIgnoreCase(user));
        if (!afterOtp && password == null && session.signedOn) {
            // A later step of a signed-on session (terms accepted, touch ID choice): the profile again.
            return continueFlow(x);
        }
        if (!afterOtp) {
            String error = s.checkCredentials(user, password);
            if (error != null) {
                return x.flatError(error, error.equals("accountLocked")
                        ? "Your account is locked after too many attempts"
                        : "The user ID or password is incorrect");
            }
            if (s.needsOtpAtSignOn(device)) {
                session.awaitingOtpFor = s.customer.userId;
                session.device = device;
                session.otpVerified = false;
                return x.json(200, challenge(s));
            }
        }
        s.signOn(session, afterOtp ? session.device : device);
        session.otpVerified = false;
        return x.json(200, Views.profile(s, "signon"));
    }

    /** POST /GMP/REST/globalMobile/accountSummary/accountSummary.jws (form): the profile with today's balances. */
    static MockResponse accountSummary(Exchange x) {
        x.signedOn();
        return x.json(200, Views.profile(x.state, "accountSummary"));
    }

    /**
     * POST ~/v1/auth/login/withAccounts[/nga] (SignOnRequest in the envelope): the same credential check,
     * answered as ApiResponseWrapper&lt;LoginResponse&gt;. The fields arrive as the app sends them; a value
     * encrypted for the bank's production keys cannot be read here and fails the check.
     */
    static MockResponse ngaSignOn(Exchange x) {
        BankState s = x.state;
        String user = x.field("encryptedUserName", "encUsername", "userName", "username");
        String password = x.field("encryptedPassword", "password");
        BankState.Session session = x.session;
        boolean afterOtp = session.awaitingOtpFor != null && session.otpVerified;
        if (!afterOtp) {
            String error = s.checkCredentials(user, password);
            if (error != null) {
                return x.rsError(401, error, "The user ID or password is incorrect");
            }
            String device = device(x);
            if (s.needsOtpAtSignOn(device)) {
                session.awaitingOtpFor = s.customer.userId;
                session.device = device;
                JsonObject c = challenge(s);
                c.addProperty("controlFlowId", s.newControlFlowId());
                return x.rs(c);
            }
            session.device = device;
        }
        s.signOn(session, session.device);
        session.otpVerified = false;
        return x.rs(Views.profile(s, "signon"));
    }

    /** A code step posted to a flow.action URL: _eventId generateOTP sends a code, otpValidation checks MFAID1. */
    static MockResponse formOtp(Exchange x) {
        String event = x.form.get("_eventId");
        BankState s = x.state;
        if ("generateOTP".equals(event)) {
            s.issueOtp(x.session);
            return x.json(200, obj("status", "success", "errorCode", "0000",
                    "maskedPhoneNumber", s.customer.maskedMobile(), "mfaType", x.form.get("mfaType")));
        }
        if ("otpValidation".equals(event)) {
            String error = s.verifyOtp(x.session, x.form.get("MFAID1"));
            if (error != null) {
                return x.json(200, otpError(error));
            }
            return x.json(200, obj("status", "success", "errorCode", "0000"));
        }
        return x.flatError("invalidRequest", "The step " + event + " is not offered here");
    }

    private static JsonObject otpError(String code) {
        return obj("status", "error", "transID", "mfa3Method", "errorCode", code,
                "errorMsg", code.equals("OTP001") ? "The code is incorrect"
                        : code.equals("OTP003") ? "Too many wrong codes; ask for a new one"
                        : "Ask for a code first");
    }

    /** POST /GMP/REST/globalMobile/apimfa/generateOtp.jws: sends a new code to the customer's phone (or e-mail). */
    static MockResponse generateOtp(Exchange x) {
        BankState s = x.state;
        s.issueOtp(x.session);
        String option = x.field("otpDeliveryOption");
        return x.rs(obj("status", "success", "errorCode", "0000", "otpDeliveryOption", option,
                "maskedPhoneNumber", "16".equals(option) ? null : s.customer.maskedMobile(),
                "maskedEmail", "16".equals(option) ? maskedEmail(s) : null));
    }

    /**
     * POST /GMP/REST/globalMobile/apimfa/validateOtp.jws: checks otpToken against the code sent. A payment held for
     * the code is then run, and the answer is its confirmation.
     */
    static MockResponse validateOtp(Exchange x) {
        String error = x.state.verifyOtp(x.session, x.field("otpToken"));
        if (error != null) {
            return x.rs(otpError(error));
        }
        String held = x.session.heldPayment;
        if (held != null && x.state.pending.get(held) != null && !x.state.pending.get(held).done()) {
            x.session.heldPayment = null;
            x.session.otpVerified = false;
            return x.rs(PaymentsApi.confirmed(x.state, x.state.execute(held)));
        }
        return x.rs(obj("status", "success", "errorCode", "0000"));
    }

    /** POST /GMP/REST/globalMobile/apimfa/getSupportedMFATypes.jws: the ways this customer can get a code. */
    static MockResponse mfaTypes(Exchange x) {
        JsonObject c = challenge(x.state);
        c.remove("transID");
        c.addProperty("errorCode", "0000");
        return x.rs(c);
    }

    /** POST ~/v1/prelogin/mfa/otp: with otpToken it checks the code, without it sends one. */
    static MockResponse ngaOtp(Exchange x) {
        String token = x.field("otpToken");
        String flow = x.field("controlFlowId");
        if (token == null) {
            x.state.issueOtp(x.session);
            return x.rs(obj("status", "success", "controlFlowId", flow, "maskedPhoneNumber",
                    x.state.customer.maskedMobile()));
        }
        String error = x.state.verifyOtp(x.session, token);
        if (error != null) {
            return x.rs(otpError(error));
        }
        return x.rs(obj("status", "success", "controlFlowId", flow));
    }

    /** A form flow that only signed-on sessions may use answers the profile (terms accepted and the like). */
    static MockResponse continueFlow(Exchange x) {
        x.signedOn();
        return x.json(200, Views.profile(x.state, "signon"));
    }
}
