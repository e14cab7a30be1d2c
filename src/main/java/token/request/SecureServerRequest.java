/*
 * Builds, encrypts and interprets requests for a token whose session key, nonce, counter and key
 * version live in the shared sessionState. Enrollment runs from buildSecuredRequest to
 * buildEnrollment to buildEnrollmentRequest, which seeds sessionState with fresh random secrets.
 * It then optionally seals a payload, adds a proof-of-work solution and wraps everything with the
 * server key cached under SERVER_INFO_KEYS. Later messages go through sendSecuredMessage, and
 * handleServerResponse maps server status codes to VerifyResult codes and installs the next
 * session key. getData and restoreFromData save and reload the session under the keys km, r,
 * keyVersion and counter.
 */
package token.request;

import android.util.Pair;

import app.crypto5.AesGcmCipher;
import app.crypto7.TableCrypto;
import logging.AppLog;
import response.ResponseHandler;
import app.security.keystore.KeystoreCrypto;
import app.signing.RequestSigner;
import settings.verify.VerifyResult;
import settings.verify.VerifyResultFactory;

import com.evderex.mobile.DYMobileUtils;
import com.evderex.mobile.SdkManager;
import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.NativeCrypto;
import com.evderex.mobile.tokens.DYTokenFactory;

import java.security.SecureRandom;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SecureServerRequest extends AbstractTokenRequest {
    private static final String logTag = "c";
    /**
     * Public and mutable, and shared by every step. Each enrollment overwrites its key and nonce,
     * and each secured payload advances its counter.
     */
    public SessionState sessionState = new SessionState();

    public SecureServerRequest(String userId,
                               String userName,
                               String label,
                               String serverUrl,
                               Map<String, String> parameters,
                               int type,
                               DYTokenFactory tokenFactory) {
        super(userId, userName, label, serverUrl, parameters, type, tokenFactory);
    }

    /**
     * Chooses the server key from SERVER_INFO_KEYS: "pqc-key" when isPqc() is true, otherwise
     * "key1". If the cache entry is absent, the request goes out as DYMobileUtils.m produced it,
     * with no "encrypted" flag. A missing key name makes JSONObject.get throw, and any exception
     * here returns null, so callers must accept a null result.
     */
    private JSONObject buildEncryptedRequest(JSONObject requestJson) {
        try {
            JSONObject json = new JSONObject();

            String request = DYMobileUtils.m(requestJson);

            byte[] at;

            if (SdkManager.jsonObjects.containsKey("SERVER_INFO_KEYS")) {
                JSONObject sk = SdkManager.jsonObjects.get("SERVER_INFO_KEYS");

                if (isPqc()) {
                    at = (byte[]) sk.get("pqc-key");
                } else {
                    at = (byte[]) sk.get("key1");
                }
            } else {
                at = null;
            }

            if (at != null) {
                byte[] eData;

                if (isPqc()) {
                    // In PQC mode the loaded table's generate call yields the AES-GCM key
                    // (seedBytes) and the tableBytes sent as "keyOut". A fresh random 12-byte IV
                    // is drawn for each request.
                    var tableCrypt = new TableCrypto();
                    tableCrypt.load(at);

                    var km = tableCrypt.generate();
                    byte[] iv = KeystoreCrypto.randomBytes(12);
                    // The output buffer is as long as the plaintext because the GCM tag comes back
                    // separately. For example, a 200-byte request gives 200 bytes of ciphertext
                    // plus its own "tag" field.
                    byte[] output = new byte[requestJson.toString().getBytes().length];
                    byte[] tag = AesGcmCipher.encryptWithIv(km.seedBytes, requestJson.toString().getBytes(), iv, output);

                    json.put("iv", DYMobileUtils.b(iv));
                    json.put("tag", DYMobileUtils.b(tag));
                    json.put("keyOut", DYMobileUtils.b(km.tableBytes));
                    json.put("pqc", true);

                    eData = output;
                } else {
                    // Without PQC, the cached key bytes are read as a P-256 curve point and the
                    // whole request is sealed to that point.
                    var serverPK = NativeCrypto.Point.fromBytes(NativeCrypto.getP256Curve(), at);
                    eData = AesGcmCipher.encryptPayload(serverPK, null, requestJson.toString().getBytes());
                }

                json.put("request", DYMobileUtils.b(eData));
                json.put("encrypted", true);
            } else {
                json.put("request", request);
            }

            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Draws a 32-byte secret key and a 16-byte nonce and installs both in sessionState, replacing
     * any earlier session. The tag covers the deviceId argument, the nonce and the signer's name,
     * in that order. The raw secret key goes out under "km" next to the tag "h". The signer's
     * execute call decides the returned status. buildEnrollment passes its dataToSign as deviceId.
     */
    private Pair<JSONObject, VerifyResult> buildEnrollmentRequest(String deviceId, RequestSigner signer) throws Throwable {
        SecureRandom random = new SecureRandom();

        byte[] secretKey = new byte[32];
        byte[] nonce = new byte[16];

        random.nextBytes(secretKey);
        random.nextBytes(nonce);

        this.sessionState.initialize(secretKey, nonce);
        byte[] tag = this.sessionState.computeTag(signer.getName(), nonce, deviceId);

        JSONObject data = new JSONObject();

        // A null user name is sent as an empty string, so the "username" field is always present.
        if (this.userName != null) {
            data.put("username", DYMobileUtils.c(this.userName));
        } else {
            data.put("username", "");
        }

        data.put("h", DYMobileUtils.b(tag));
        data.put("km", DYMobileUtils.b(secretKey));

        VerifyResult status = signer.execute(data, this);

        return new Pair<JSONObject, VerifyResult>(data, status);
    }

    /**
     * Reads back exactly the keys that buildSessionJson writes. Fields are set one by one, so if a
     * later key such as "counter" is missing, the key, nonce and keyVersion have already been
     * overwritten before false is returned.
     */
    private boolean restoreSession(String _data) {
        try {
            JSONObject json = new JSONObject(_data);

            this.sessionState.setSecretKey(DYMobileUtils.a(json.getString("km")));
            this.sessionState.setNonce(DYMobileUtils.a(json.getString("r")));
            this.sessionState.setKeyVersion(json.getInt("keyVersion"));
            this.sessionState.setCounter(json.getInt("counter"));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Nests the payload under "payload", lets the signer clean up the wrapper, then adds the
     * counter and a tag over deviceId, the current session nonce and the signer's name. Returns
     * null when the factory check fails.
     */
    private byte[] prepareSecuredPayload(JSONObject payload, String deviceId, RequestSigner publicParams, boolean validateWithFactory) throws Throwable {
        JSONObject json = new JSONObject();
        json.put("payload", payload);

        publicParams.cleanUp(json);

        // The counter is increased before validation, so the value sent is the new one (a counter
        // of 4 is sent as 5). The counter also stays increased when validation fails and null is
        // returned.
        this.sessionState.incrementCounter();

        if (!validateWithFactory()) {
            return null;
        }

        byte[] nonce = this.sessionState.getChallenge();
        byte[] tag = this.sessionState.computeTag(publicParams.getName(), nonce, deviceId);

        json.put("counter", this.sessionState.getCounter());
        json.put("h", DYMobileUtils.b(tag));

        return DYMobileUtils.n(json);
    }

    /**
     * A non-zero transport status is passed through unchanged with the raw response. Otherwise
     * success requires response status code 0 and a message other than "error". On success the
     * payload is decrypted with enrollKey and the user id bytes. Element 0 is the payload JSON
     * text and element 1 becomes the new session key, and keyVersion is increased. The state that
     * getData saves therefore changes after every successful reply that carries a payload.
     */
    protected void handleServerResponse(VerifyResult status, JSONObject response, byte[] enrollKey, RequestSigner params, ResponseHandler.ResultCallback callback) {
        try {
            if (status.getCode() != 0) {
                AppLog.error(logTag, "general server error: " + status.getCode() + " description : " + status.getMessage());
                callback.onResult(status, response);
                return;
            }

            JSONObject status_o = response.getJSONObject("status");
            int status_resp = status_o.getInt("code");
            String status_s = status_o.getString("message");

            // A reply with code 0 but message "error" fails this test and reaches the default
            // branch below, which reports code 1 with the response text.
            if (status_resp == 0 && !status_s.equals("error")) {
                JSONObject values = response.getJSONObject("values");
                if (values.has("payload") == false) { //okay in delete
                    AppLog.debug(logTag, "arrived response with nothing in no payload, this is ok for delete");
                    callback.onResult(status, null);
                    return;
                }

                String payloadStr = values.getString("payload");
                byte[] dataBytes = DYMobileUtils.a(payloadStr);
                byte[][] responseValues = this.sessionState.decryptPayload(enrollKey, dataBytes, getUserId().getBytes());
                this.sessionState.incrementKeyVersion();
                byte[] nonce = responseValues[1];
                this.sessionState.setKey(nonce);

                JSONObject payload = new JSONObject(new String(responseValues[0]));

                if (params != null)
                    params.finish(payload, this);

                callback.onResult(status, payload);
                return;
            }

            // Maps negative server codes to fixed VerifyResult codes: -2 to 17, -3 to 12, -4 to
            // 16, -5 to 25, -6 to 26 and -10 to 30. Any other code, including 0 with an "error"
            // message, becomes code 1.
            switch (status_resp) {
                case -2:
                    VerifyResult result = new VerifyResult(17, "security error");
                    callback.onResult(result, response);
                    break;
                case -3:
                    VerifyResult result2 = new VerifyResult(12, "invalid credentials");
                    callback.onResult(result2, response);
                    break;
                case -4:
                    VerifyResult result3 = new VerifyResult(16, "the token is locked");
                    callback.onResult(result3, response);
                    break;
                case -5:
                    VerifyResult result4 = new VerifyResult(25, "Enroll a new token");
                    callback.onResult(result4, response);
                    break;
                case -6:
                    VerifyResult result5 = new VerifyResult(26, "The token is disabled");
                    callback.onResult(result5, response);
                    break;
                // A non-zero result from DYTokenFactory.r is reported with a null response. A zero
                // result or an exception both fall through to code 28.
                case -7: {
                    try {
                        status = DYTokenFactory.r(response, this.getTokenFactory().g());
                        if (status.getCode() != 0) {
                            callback.onResult(status, null);
                            break;
                        }
                    } catch (Exception e) {
                        AppLog.exception(logTag, "error in server info verify", e);
                    }
                    VerifyResult result6 = new VerifyResult(28, "server info cache is outdated, re enroll token");
                    callback.onResult(result6, response);
                    break;
                }
                case -8: {
                    try {
                        // Same check as for -7. If it throws, code 29 is reported.
                        status = DYTokenFactory.r(response, this.getTokenFactory().g());
                        if (status.getCode() != 0) {
                            callback.onResult(status, null);
                            break;
                        }
                    } catch (Exception e) {
                        AppLog.exception(logTag, "error in server info verify", e);
                        callback.onResult(new VerifyResult(29, "client settings cache is outdated, re enroll token"), response);
                        break;
                    }
                    VerifyResult result6 = new VerifyResult(29, "client settings cache is outdated, re enroll token");
                    callback.onResult(result6, response);
                    break;
                }
                case -10:
                    VerifyResult result7 = new VerifyResult(30, "refresh is required before this token could be used");
                    callback.onResult(result7, response);
                    break;
                default:
                    AppLog.error(logTag, "error in response message: " + response.toString());
                    VerifyResult result10 = new VerifyResult(1, response.toString());
                    callback.onResult(result10, response);
                    break;
            }
        } catch (JSONException e) {
            AppLog.exception(logTag, "JSONException in handleServerResponse " + response, e);
            VerifyResult result8 = new VerifyResult(17, e.getMessage());
            callback.onResult(result8, response);
        } catch (ErrorException e2) {
            AppLog.exception(logTag, "ErrorException in handleServerResponse " + e2.getMessage(), e2);
            VerifyResult result9 = new VerifyResult(8, e2.getMessage());
            callback.onResult(result9, response);
        }
    }

    /**
     * Returns null when no server keys are cached, when enrollment yields no JSON or a non-zero
     * status, or when the proof-of-work cannot be solved. Otherwise the pair holds the wrapped
     * request (itself null if buildEncryptedRequest failed) and the km bytes from buildEnrollment,
     * which are empty when there was no payload.
     */
    protected Pair<JSONObject, byte[]> buildSecuredRequest(RequestSigner signer, String data, JSONObject payload, Map<String, String> params) throws Throwable {
        if (!SdkManager.jsonObjects.containsKey("SERVER_INFO_KEYS")) {
            return null;
        }

        var enroll = buildEnrollment(signer, data, payload);

        if (enroll.json == null) {
            return null;
        }

        if (enroll.status.getCode() != 0) {
            return null;
        }

        JSONObject request = enroll.json;
        byte[] key = enroll.key;

        // Proof-of-work runs only when both "challenge" and "complexity" are present. A
        // non-numeric complexity makes Integer.parseInt throw out of this method.
        if (params.containsKey("challenge") && params.containsKey("complexity")) {
            byte[] challenge = DYMobileUtils.a(params.get("challenge"));
            int complexity = Integer.parseInt(params.get("complexity"));

            byte[] solution = new byte[16];

            if (DYMobileUtils.solveChallenge(challenge, solution, complexity)) {
                request.put("challenge", params.get("challenge"));
                request.put("solution", DYMobileUtils.b(solution));
            } else {
                AppLog.error(logTag, "failed to solve PoW");
                return null;
            }
        }

        JSONObject encrypted = buildEncryptedRequest(request);

        return new Pair<JSONObject, byte[]>(encrypted, key);
    }

    /**
     * A non-zero signer status returns at once with null JSON and key. With a payload, the secured
     * bytes are encrypted with the user id bytes: element 0 is sent as "encryptedData" and element
     * 1 is kept as km. Without a payload km is an empty array and only "enrollmentSecurityData" is
     * set.
     */
    public EnrollResult buildEnrollment(RequestSigner signer,
                                        String dataToSign,
                                        JSONObject payload) throws Throwable {

        Pair<JSONObject, VerifyResult> enrollmentRequest = buildEnrollmentRequest(dataToSign, signer);

        JSONObject requestData = enrollmentRequest.first;
        VerifyResult status = enrollmentRequest.second;

        if (status.getCode() != 0) {
            return new EnrollResult(null, null, status);
        }

        JSONObject enrollData = null;
        byte[] km;

        if (payload != null) {
            enrollData = new JSONObject();

            byte[] payloadBytes = prepareSecuredPayload(payload, dataToSign, signer, false);
            // A null from prepareSecuredPayload, which happens when the factory check fails, is
            // reported as code 1.
            if (payloadBytes == null) {
                return new EnrollResult(null, null, new VerifyResult(1, "failed to store token to disk"));
            }

            byte[][] e = sessionState.encryptPayload(payloadBytes, this.getUserId().getBytes());
            byte[] d = e[0];
            km = e[1];

            enrollData.put("encryptedData", DYMobileUtils.b(d));
            enrollData.put("uid", this.getUserId());
            enrollData.put("keyVersion", this.sessionState.getKeyVersion());
        } else {
            km = new byte[0];
        }

        JSONObject request = new JSONObject();

        // enrollData is passed to DYMobileUtils.g together with the request before
        // "enrollmentSecurityData" is added, so that key is set last.
        if (enrollData != null) {
            DYMobileUtils.g(enrollData, request);
        }

        request.put("enrollmentSecurityData", requestData);

        return new EnrollResult(request, km, VerifyResultFactory.failure());
    }

    /**
     * Plain holder for buildEnrollment's outcome. json and key are null when the signer's status
     * was non-zero.
     */
    class EnrollResult {
        public JSONObject json;
        public byte[] key;
        public VerifyResult status;

        public EnrollResult(JSONObject j, byte[] km, VerifyResult status) {
            this.json = j;
            this.key = km;
            this.status = status;
        }
    }

    /**
     * The tag covers the factory's i value rather than the deviceId argument, which only goes to
     * signer.handle. A failed factory check reports code 1 with no response. The km from
     * encryption is captured by the callback and handed out only when the signer reports code 0.
     */
    public void sendSecuredMessage(String deviceId,
                                   JSONObject data,
                                   RequestSigner signer,
                                   ResponseCallback callback) throws Throwable {

        byte[] payloadBytes = prepareSecuredPayload(data, getTokenFactory().i(), signer, true);

        if (payloadBytes == null) {
            callback.onResult(new VerifyResult(1, "prepareSecuredMessageDataWithPayload failed"), null, null);
            return;
        }

        byte[][] e = sessionState.encryptPayload(payloadBytes, getUserId().getBytes());
        byte[] d = e[0];
        byte[] km = e[1];

        JSONObject request = new JSONObject();
        request.put("encryptedData", DYMobileUtils.b(d));
        request.put("uid", this.getUserId());
        request.put("keyVersion", this.sessionState.getKeyVersion());

        signer.handle(request, this, deviceId, (status, response) -> {
            if (status.getCode() == 0) {
                callback.onResult(status, response, km);
            } else {
                callback.onResult(status, null, null);
            }
        });
    }

    /**
     * The session fields come first, then getExtraData from the subclass is passed with them to
     * DYMobileUtils.g before serializing.
     */
    @Override
    public String getData() throws JSONException {
        JSONObject json = buildSessionJson();

        JSONObject extra = getExtraData();
        DYMobileUtils.g(extra, json);

        return json.toString();
    }

    /**
     * Null input returns false. The subclass's verifyResponse must accept the data before any
     * session field is changed.
     */
    @Override
    public boolean restoreFromData(String data) {
        if (data == null)
            return false;

        if (verifyResponse(data)) {
            return restoreSession(data);
        }

        return false;
    }

    /**
     * Writes the same four keys that restoreSession reads. Returns null if the JSON library
     * rejects a value.
     */
    protected JSONObject buildSessionJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("km", DYMobileUtils.b(this.sessionState.getSecretKey()));
            json.put("r", DYMobileUtils.b(this.sessionState.getNonce()));

            json.put("keyVersion", this.sessionState.getKeyVersion());
            json.put("counter", this.sessionState.getCounter());
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * km is the key produced while encrypting the message. It is non-null only when status has
     * code 0.
     */
    public interface ResponseCallback {
        void onResult(VerifyResult status, JSONObject response, byte[] km);
    }
}
