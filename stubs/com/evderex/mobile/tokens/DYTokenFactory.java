/*
 * Stand-in for the token SDK's token factory (vendor code that no registry serves), written from its
 * subclasses and the tokens that call it. Each token is kept in the SDK's TokenStorage under its user id,
 * as the factory's prefix, the token's fields and its own saved data (getData); listing rebuilds the
 * tokens whose prefix starts with the factory's (so an empty prefix lists all) through the subclass's
 * createToken.
 *
 * Server info (the server's keys and client settings, which the tokens read from SdkManager.jsonObjects)
 * is taken from a response's values.serverInfo, a {"settings": text, "signature": Base64} pair like the
 * one SettingsVerifier reads; the settings text is a JSON object with "keys" ("key1", "pqc-key": Base64)
 * and "clientSettings". With a server certificate the signature (SHA256withECDSA) must verify first.
 * The vendor's own format is not known; this one is the stand-in's.
 */
package com.evderex.mobile.tokens;

import android.content.Context;

import com.evderex.mobile.DYMobileUtils;
import com.evderex.mobile.SdkManager;

import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto6.EcdsaVerifier;
import response.ResponseHandler;
import settings.verify.VerifyResult;
import settings.verify.VerifyResultFactory;
import storage.TokenStorage;
import token.request.TokenRequest;

public abstract class DYTokenFactory {

    private final Context context;
    private final TokenStorage storage;
    private final ResponseHandler options;
    private final String secret;
    private final String deviceId;
    private final X509Certificate certificate;

    public DYTokenFactory(Context context, TokenStorage storage, ResponseHandler options, String secret, String deviceId,
                          X509Certificate certificate) {
        this.context = context;
        this.storage = storage;
        this.options = options;
        this.secret = secret;
        this.deviceId = deviceId;
        this.certificate = certificate;
    }

    /** The prefix of this factory's tokens in the storage. */
    public abstract String getTokenPrefix();

    /** Rebuilds a stored token from its fields and its saved data. */
    protected abstract TokenRequest createToken(String keyPrefix, String userId, String userName, String label,
                                                Map<String, String> parameters, int type, String data);

    public String getSecret() {
        return secret;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The device id the tokens bind their requests to (as getDeviceId). */
    public String i() {
        return deviceId;
    }

    /** The context the keystore keys are made with. */
    public Context getKeyOptions() {
        return context;
    }

    /** The server's certificate, or null. */
    public X509Certificate g() {
        return certificate;
    }

    /** Stores the token (its fields and its saved data); false when it cannot be saved. */
    public boolean updateToken(TokenRequest token) {
        try {
            JSONObject entry = new JSONObject();
            entry.put("prefix", getTokenPrefix());
            entry.put("userId", token.getUserId());
            entry.put("userName", token.getUserName());
            entry.put("label", token.getLabel());
            entry.put("type", token.getType());
            if (token.getParameters() != null) {
                entry.put("parameters", new JSONObject(token.getParameters()));
            }
            entry.put("data", token.getData());
            return storage.put(token.getUserId(), entry.toString());
        } catch (JSONException e) {
            return false;
        }
    }

    /** Stores the token as it now stands (as updateToken). */
    public boolean o(TokenRequest token) {
        return updateToken(token);
    }

    public boolean deleteToken(String userId) {
        return storage.remove(userId);
    }

    /** This factory's stored tokens; entries that cannot be rebuilt are left out. */
    public List<TokenRequest> listTokens() {
        List<TokenRequest> tokens = new ArrayList<>();
        for (String key : storage.keys()) {
            try {
                JSONObject entry = new JSONObject(storage.get(key));
                if (!entry.optString("prefix").startsWith(getTokenPrefix())) {
                    continue;
                }
                Map<String, String> parameters = null;
                JSONObject stored = entry.optJSONObject("parameters");
                if (stored != null) {
                    parameters = new HashMap<>();
                    Iterator<String> names = stored.keys();
                    while (names.hasNext()) {
                        String name = names.next();
                        parameters.put(name, stored.getString(name));
                    }
                }
                TokenRequest token = createToken(getTokenPrefix(), entry.getString("userId"), entry.optString("userName", null),
                        entry.optString("label", null), parameters, entry.getInt("type"), entry.getString("data"));
                if (token != null) {
                    tokens.add(token);
                }
            } catch (JSONException e) {
                // an unreadable entry is skipped
            }
        }
        return tokens;
    }

    /** Takes the server info from the response without checking its signature. */
    public static VerifyResult processServerInfo(JSONObject response) {
        return readServerInfo(response, null);
    }

    /** Takes the server info from the response once its signature verifies with the certificate. */
    public static VerifyResult verifyServerResponse(JSONObject response, X509Certificate certificate) {
        return readServerInfo(response, certificate);
    }

    /** Takes fresh server info from a response: verified when there is a certificate. */
    public static VerifyResult r(JSONObject response, X509Certificate certificate) {
        return certificate == null ? processServerInfo(response) : verifyServerResponse(response, certificate);
    }

    private static VerifyResult readServerInfo(JSONObject response, X509Certificate certificate) {
        try {
            JSONObject serverInfo = response.getJSONObject("values").getJSONObject("serverInfo");
            String settingsText = serverInfo.getString("settings");
            if (certificate != null && !EcdsaVerifier.verifySignature(certificate, settingsText.getBytes(StandardCharsets.UTF_8),
                    DYMobileUtils.a(serverInfo.getString("signature")))) {
                return new VerifyResult(17, "server info signature does not verify");
            }
            JSONObject settings = new JSONObject(settingsText);
            JSONObject keys = settings.getJSONObject("keys");
            JSONObject keyBytes = new JSONObject();
            Iterator<String> names = keys.keys();
            while (names.hasNext()) {
                String name = names.next();
                keyBytes.put(name, DYMobileUtils.a(keys.getString(name)));
            }
            SdkManager.jsonObjects.put("SERVER_INFO_KEYS", keyBytes);
            JSONObject clientSettings = settings.optJSONObject("clientSettings");
            if (clientSettings != null) {
                SdkManager.jsonObjects.put("SERVER_INFO_CLIENT_SETTINGS", clientSettings);
            } else {
                SdkManager.jsonObjects.remove("SERVER_INFO_CLIENT_SETTINGS");
            }
            return VerifyResultFactory.failure();
        } catch (JSONException | IllegalArgumentException e) {
            return new VerifyResult(17, "server info missing or malformed");
        }
    }
}
