/*
 * Receives biometric prompt results and turns each outcome into a JavaScript call loaded into the
 * webview that FingerprintPlugin keeps in a static field. A failure counter kept in shared
 * preferences survives across handler instances, and it is cleared on success and on every error
 * except a cancel. On success with the enhanced flag set, the handler builds a string from the
 * stored token, the challenge code and a fresh timestamp. It signs that string with the prompt's
 * CryptoObject signature and passes the Base64 signature and the timestamp to the page. Afterwards
 * it checks the signature locally against the public key, when one was given, and only logs the
 * result.
 */
package com.renvetro.mobile.pt3.fingerprint;

import app.device2.PreferenceUtils;
import app.logging2.Logger2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CancellationSignal;

import androidx.biometric.BiometricPrompt;

import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.LogUtil;

import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.SecretKey;

import org.apache.cordova.CordovaWebView;

public class FingerprintHandler extends BiometricPrompt.AuthenticationCallback  {
    private final PublicKey pubKey;
    private final SecretKey skey;
    private final Context context;
    /**
     * Read by FingerprintPlugin's cancelFingerprint action, which cancels it only when it is
     * non-null; this class never assigns it.
     */
    public static CancellationSignal cancellationSignal;
    /**
     * Fallback used when the authentication result carries no CryptoObject of its own; it is
     * filled through setCryptoObject.
     */
    private BiometricPrompt.CryptoObject mCryptoObject;

    /**
     * Once the persisted counter reaches this value, a failed match sends the max-trials callback
     * instead of the invalid-fingerprint callback.
     */
    private static final int MAX_ATTEMPTS = 3;
    private static final String FP_COUNTER_KEY = "fp_counter";
    private int count;
    /**
     * Static and reassigned by every constructor, so all instances read and write the counter
     * through the same preferences file.
     */
    private static SharedPreferences sharedPreferences;
    public FingerprintHandler(Context context) {
        this(context, null, null);
    }

    public FingerprintHandler(Context context, PublicKey pubKey, SecretKey skey) {
        this.context = context;
        this.pubKey = pubKey;
        this.skey = skey;
        initSP();
    }
    private void initSP(){
        // Only the in-memory copy is zeroed here; an existing persisted counter is kept, so
        // failures recorded through an earlier handler still count.
        count = 0;
        sharedPreferences = context.getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
        // Seeds the counter with 0 only when the key is absent, so constructing a handler never
        // wipes an existing count.
        if (!sharedPreferences.contains(FP_COUNTER_KEY)) {
            sharedPreferences.edit().putInt(FP_COUNTER_KEY, 0).apply();
        }
    }
    /**
     * Returns null when the database read throws, and handleEnhancedFPSuccess treats null as a
     * reason to stop scanning.
     */
    private String fetchTouchIDToken() {
        String authToken = null;
        try {
            FingerprintDBHelper dbHelper = new FingerprintDBHelper(context);
            authToken = dbHelper.getAndroidFPToken();
            LogUtil.debug("Decrypted token retrieved");
        } catch (Exception e) {
            Logger2.debug("FingerprintHandler", "Error fetching FP token: " + e.getMessage());
        }
        return authToken;
    }

    private void handleEnhancedFPSuccess(BiometricPrompt.CryptoObject cryptoObject) {
        // An empty value under this preference key short-circuits to the plain success callback,
        // so no token is read and nothing is signed.
        String spToken = PreferenceUtils.getString(sharedPreferences, "d034cac1253c4850843c7cbabbef169g", "");
        if (spToken.isEmpty()) {
            loadWebviewUrl("javascript:{GM.touchID.touchIDSuccessCallback();}");
            return;
        }

        LogUtil.debug("Fingerprint Authentication succeeded.");
        String authToken = fetchTouchIDToken();
        if (authToken == null) {
            loadWebviewUrl("javascript:{GM.touchID.stopScanningAndroidCallback();}");
            return;
        }
        // The return value is ignored and the next line reads the static GMPAppUtils.timeStamp, so
        // this call must come first.
        GMPAppUtils.getTimeStamp();
        String timeStamp = GMPAppUtils.timeStamp;
        // Each part is trimmed before joining, e.g. token "abc ", challenge "X1" and timestamp
        // "123" give "abcX1123"; verifySignature later checks this same string.
        String fingerString = authToken.trim() + GMPAppUtils.fpChallengeCode.trim() + timeStamp.trim();

        byte[] signature = signInput(cryptoObject, fingerString);
        // When signing fails, the callback still goes out with status '0' but with an empty
        // signature.
        String base64Signature = (signature != null) ? RSAPlugin.encodeBase64(signature) : "";
        // The values are spliced into single quotes, giving for example
        // enhancedTouchIdLoginCallback('0','MEUCIQ...','123').
        String jsCallback = "javascript:{" +
                "GM.touchID.enhancedTouchIdLoginCallback(" +
                "'0','" + base64Signature + "','" + timeStamp + "');" +
                "}";
        loadWebviewUrl(jsCallback);
        // Verification runs after the page has already been called and only logs its outcome, so
        // its result never changes what the page receives.
        verifySignature(fingerString, signature);
    }

    /**
     * Calls are dropped silently until FingerprintPlugin.execute has stored a webview.
     */
    private void loadWebviewUrl(String url){
        CordovaWebView appWebview = FingerprintPlugin.appWebview;
        if (appWebview != null) {
            appWebview.loadUrl(url);
        }
    }

    private void resetCounter(){
        count = 0;
        sharedPreferences.edit().putInt(FP_COUNTER_KEY, 0).apply();
    }
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Cancels by the system, by the user or by the negative button leave the failure count as
        // it is; every other error clears it.
        if (!((errMsgId==BiometricPrompt.ERROR_CANCELED)||(errMsgId==BiometricPrompt.ERROR_USER_CANCELED)||(errMsgId==BiometricPrompt.ERROR_NEGATIVE_BUTTON))) {
            resetCounter();
        }
        switch (errMsgId) {
            case BiometricPrompt.ERROR_HW_UNAVAILABLE:
            case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
            case BiometricPrompt.ERROR_TIMEOUT:
            case BiometricPrompt.ERROR_NO_SPACE:
                loadWebviewUrl("javascript:{GM.touchID.stopScanningAndroidCallback();}");
                break;
            case BiometricPrompt.ERROR_CANCELED:
            case BiometricPrompt.ERROR_USER_CANCELED:
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                loadWebviewUrl("javascript:{console.log('FINGERPRINT_ERROR_CANCELED');}");
                break;
            // Both the temporary and the permanent lockout are reported to the page as max trials
            // exceeded.
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
            case BiometricPrompt.ERROR_LOCKOUT:
                 loadWebviewUrl("javascript:{GM.touchID.maxTrialsExceedCallback();}");
                break;
            default:
                loadWebviewUrl("javascript:{GM.touchID.stopScanningAndroidCallback();}");
                break;
        }
    }

    @Override
    public void onAuthenticationFailed() {
         // Reads the persisted value rather than the field, so failures accumulate across
         // handlers; for example, a stored 2 becomes 3 and triggers max trials.
         count = sharedPreferences.getInt(FP_COUNTER_KEY, 0);
         count++;
         sharedPreferences.edit().putInt(FP_COUNTER_KEY, count).apply();

         if (count < MAX_ATTEMPTS) {
             loadWebviewUrl("javascript:{GM.touchID.fingerprintInvalidCallback();}");
         } else {
             loadWebviewUrl("javascript:{GM.touchID.maxTrialsExceedCallback();}");
         }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
           // Prefers the CryptoObject returned by the prompt and falls back to the one given
           // through setCryptoObject.
           BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject() != null
                   ? result.getCryptoObject()
                   : mCryptoObject;
           // The flag is set by FingerprintPlugin's setTouchIDRule action and defaults to false.
           if(FingerprintPlugin.isEnhacedFPEnabled){
               handleEnhancedFPSuccess(cryptoObject);
           }else {
                loadWebviewUrl("javascript:{GM.touchID.touchIDSuccessCallback();}");
           }
           // Runs after either success callback, so the next failure starts counting from 1 again.
           resetCounter();
    }

    // Public setter method if you need to call it with cryptoObject for signing
    public void setCryptoObject(BiometricPrompt.CryptoObject cryptoObject) {
        this.mCryptoObject = cryptoObject;
    }

    /**
     * Returns null when there is no CryptoObject or Signature, or when update or sign throws, for
     * example if the signature was not initialised for signing. The text is encoded with the
     * platform default charset, the same encoding verifySignature uses.
     */
    private byte[] signInput(BiometricPrompt.CryptoObject cryptoObject, String dataToSign) {
        if (cryptoObject == null || cryptoObject.getSignature() == null) {
            Logger2.debug("FingerprintHandler", "CryptoObject or Signature is null, cannot sign.");
            return null;
        }
        try {
            Signature signature = cryptoObject.getSignature();
            signature.update(dataToSign.getBytes());
            byte[] signed = signature.sign();
            Logger2.debug("FingerprintHandler", "Signed: " + RSAPlugin.encodeBase64(signed));
            return signed;
        } catch (Exception e) {
            Logger2.debug("FingerprintHandler", "Signing failed: " + e.getMessage());
            return null;
        }
    }

    private void verifySignature(String dataToVerify, byte[] signature) {
        if (pubKey == null || signature == null) {
            LogUtil.debug("Skipping server-side verification \u2014 no public key or signature.");
            return;
        }

        try {
            // Verification uses SHA256withECDSA with the constructor's public key; a mismatched
            // key or algorithm shows up as false or as an exception, and both are only logged.
            Signature sigVerify = Signature.getInstance("SHA256withECDSA");
            sigVerify.initVerify(pubKey);
            sigVerify.update(dataToVerify.getBytes());
            boolean isValid = sigVerify.verify(signature);
            if (isValid) {
                LogUtil.debug("(+) Signature verified with pubkey on touchID + server random");
            } else {
                LogUtil.debug("(-) Signature verification failed");
            }
        } catch (Exception e) {
            Logger2.debug("FingerprintHandler", "Verification error: " + e.getMessage());
        }
    }
}
