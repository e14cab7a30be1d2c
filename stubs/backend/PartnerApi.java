/*
 * Stand-in for the bank's servers (not the bank's code): the tokens that open a partner's site (AIA insurance,
 * InvestCloud, the STO brokerage) in the app's web view. POST ~/private/v1/oauth2/jwt and
 * ~/private/v1/issuedDeviceAdministration/jwt/generation[/generic] answer {"jwt": ...}: an unsigned JWT (no key
 * material here) whose claims name the signed-on customer and echo the request's partner, state and org codes.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class PartnerApi {

    private PartnerApi() {
    }

    static MockResponse jwt(Exchange x) {
        x.signedOn();
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = obj(
                "sub", x.state.customer.customerId,
                "aud", x.field("partnerID", "partnerId", "consumerOrgCode"),
                "state", x.field("state"),
                "consumerOrgCode", x.field("consumerOrgCode"),
                "mfaType", x.field("mfaType"),
                "iat", now,
                "exp", now + 300);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        return x.rs(obj("jwt", token));
    }
}
