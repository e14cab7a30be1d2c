/*
 * Receives fingerprint authentication outcomes: errors and help hints with a message id and text,
 * success with FingerprintManager's result, or a failed attempt.
 */
package app.auth.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintCallback
{
    void onAuthenticationError(int errMsgId, CharSequence errString);

    void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

    void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);

    void onAuthenticationFailed();
}
