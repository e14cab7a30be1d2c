/*
 * Relays fingerprint authentication results from a FingerprintManager to a FingerprintCallback
 * listener. The caller builds it with a context and a listener, and optionally with a public key
 * and an AES secret key. It then calls startListening with a FingerprintManager and a
 * CryptoObject, and each of the four overridden callbacks is forwarded to the listener when one is
 * set. Construction also makes sure a counter entry exists in private shared preferences.
 */
package auth.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import app.auth.fingerprint.FingerprintCallback;

import java.security.PublicKey;

import javax.crypto.SecretKey;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Public so another object can cancel the scan. A new signal is made on every startListening
     * call, even when permission is missing, so cancelling reaches only the most recent request.
     */
    public CancellationSignal cancellationSignal;
    private Context context;
    PublicKey publicKey;
    SecretKey secretKey;
    private FingerprintCallback listener;
    private SharedPreferences preferences;
    int attemptCount;
    FingerprintManager.CryptoObject cryptoObject;

    public FingerprintAuthCallback(Context context, FingerprintCallback listener, PublicKey publicKey, SecretKey secretKey) {
        this.context = context;
        this.publicKey = publicKey;
        this.secretKey = secretKey;
        this.listener = listener;
        initCounter();
    }

    public FingerprintAuthCallback(Context context, FingerprintCallback listener) {
        this.context = context;
        this.listener = listener;
        initCounter();
    }


    /**
     * Resets the in-memory attempt count. It seeds fp_counter with 0 only when the key is absent,
     * so a stored value survives new instances.
     */
    private void initCounter() {
        attemptCount = 0;
        preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (!preferences.contains("fp_counter")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("fp_counter", 0);
            // commit writes synchronously, so the seeded entry is stored before the constructor
            // returns.
            editor.commit();
        }
    }

    @TargetApi(23)
    public void startListening(FingerprintManager fm, FingerprintManager.CryptoObject uCryptoObject) {
        try {
            cancellationSignal = new CancellationSignal();
            // Without the USE_FINGERPRINT runtime permission it returns quietly, leaving
            // cryptoObject unchanged and registering no scan, so no callback will fire.
            if (!(android.content.pm.PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(
                    context, android.Manifest.permission.USE_FINGERPRINT))) {
                return;
            }
            this.cryptoObject = uCryptoObject;

            // Registers this object as the callback, so scan results arrive through the overrides
            // below.
            fm.authenticate(uCryptoObject, cancellationSignal, 0, this, null);
        } catch (java.lang.NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

        // Each event is dropped when no listener was supplied.
        if (listener != null) {
            listener.onAuthenticationError(errorCode, errString);
        }

    }

    @Override
    public void onAuthenticationFailed() {

        if (listener != null) {
            listener.onAuthenticationFailed();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        if (listener != null) {
            listener.onAuthenticationHelp(helpCode, helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {

        if (listener != null) {
            listener.onAuthenticationSucceeded(result);
        }
    }

}
