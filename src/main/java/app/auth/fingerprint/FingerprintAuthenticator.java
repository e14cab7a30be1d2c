/*
 * Declares the contract for a fingerprint authenticator: setup with a Context, an availability
 * check, callback registration, stopping listening, enrollment, token retrieval and encryption.
 */
package app.auth.fingerprint;

import android.content.Context;

public interface FingerprintAuthenticator
{
    void initialize(final Context context);

    boolean isAvailable();

    String getSecureToken(final Context context);

    void setCallback(final FingerprintCallback callback);

    void stopListening();

    void enroll(final Context context);

    String encrypt(final String key, final String nonce);

    String getKeyName();

    String getTimeStamp();
}
