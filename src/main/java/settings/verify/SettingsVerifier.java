/*
 * Checks a signed settings payload against a public key through
 * EcdsaVerifier.verifyNativeSignature. The verifier is reached through a static instance set by
 * init.
 */
package settings.verify;

import com.evderex.mobile.DYMobileUtils;

import java.security.cert.X509Certificate;

import logging.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsVerifier {

    private final static String TAG = "b";

    private static SettingsVerifier instance;
    private storage.Storage cryptoProvider;
    private transport.ResponseHandler keyManager;
    private X509Certificate certificate;
    private String keyAlias;

    private SettingsVerifier(storage.Storage cryptoProvider, transport.ResponseHandler keyManager, X509Certificate certificate, String keyAlias) {
        this.cryptoProvider = cryptoProvider;
        this.keyManager = keyManager;
        this.certificate = certificate;
        this.keyAlias = keyAlias;
    }

    /**
     * Returns null until init has run; each init call replaces the instance.
     */
    public static SettingsVerifier getInstance() {
        return instance;
    }

    public static void init(storage.Storage cryptoProvider, transport.ResponseHandler keyManager, X509Certificate certificate, String keyAlias) {
        instance = new SettingsVerifier(cryptoProvider, keyManager, certificate, keyAlias);
    }

    /**
     * Expects JSON with "settings" and "signature" fields. A missing field raises JSONException,
     * which is logged and yields false.
     */
    public boolean verifySettings(String publicKey, JSONObject settings) {
        try {
            byte[] publicKeyBytes = DYMobileUtils.j(publicKey);
            String settingsString = settings.getString("settings");

            // Uses the platform default charset, so the bytes checked are those of the settings
            // string exactly as it was read from the field.
            byte[] settingsBytes = settingsString.getBytes();

            byte[] signatureBytes = DYMobileUtils.j(settings.getString("signature"));

            return app.crypto6.EcdsaVerifier.verifyNativeSignature(publicKeyBytes, settingsBytes, signatureBytes);
        } catch (JSONException e) {
            AppLog.error(TAG, "failed to parse settings JSON");
            return false;
        }
    }
}
