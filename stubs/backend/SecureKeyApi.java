/*
 * Stand-in for the bank's servers (not the bank's code): the next-generation login's secure key exchange
 * (POST ~/security/e2eKey, "secureKeyExchange"), which the app runs before and after the identity sign-on. It
 * answers a fresh key id in the REST envelope; no key material is made (nothing here decrypts).
 */
package backend;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class SecureKeyApi {

    private SecureKeyApi() {
    }

    static MockResponse exchange(Exchange x) {
        return x.rs(obj("status", "success", "errorCode", "0000", "keyId", x.state.hex(8)));
    }
}
