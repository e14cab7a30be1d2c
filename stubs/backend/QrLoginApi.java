/*
 * Stand-in for the bank's servers (not the bank's code): the "EvleRix" QR login approval. A signed-on or
 * bound device scans the login QR another device shows (##CB##reference##LOGIN##) and posts it with its
 * bind tokens to /GMP/MFA/evlerix/flow.action; the login is approved for the customer's own user id and a
 * fresh dynamic bind token comes back.
 */
package backend;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class QrLoginApi {

    private static final Pattern LOGIN_QR = Pattern.compile("##CB##(.*?)##LOGIN##");

    private QrLoginApi() {
    }

    /** POST /GMP/MFA/evlerix/flow.action (form): qrUserId, qrContent, deviceBindStaticToken, deviceBindDynamicToken. */
    static MockResponse approve(Exchange x) {
        BankState s = x.state;
        String content = x.field("qrContent");
        Matcher m = LOGIN_QR.matcher(content == null ? "" : content);
        if (!m.find() || m.group(1).isEmpty()) {
            return x.flatError("invalidQR", "This is not a login code");
        }
        String user = x.field("qrUserId");
        if (user == null || !user.equalsIgnoreCase(s.customer.userId)) {
            return x.flatError("101", "This device is not registered to the user");
        }
        String staticToken = x.field("deviceBindStaticToken");
        if (staticToken == null || staticToken.isEmpty()) {
            return x.json(200, obj("status", "error", "errorCode", "deviceNotBound", "isDeviceBindTokenRemoved", "true"));
        }
        return x.json(200, obj("status", "success", "errorCode", "0000", "evleRixType", "LOGIN",
                "qr_ServerTime", System.currentTimeMillis(), "deviceBindDynamicToken", s.hex(16)));
    }
}
