/*
 * Stand-in for the soft-token SDK's TokenManager (the SDK is not served by any registry). One
 * token per device, kept in the app's private preferences: generateToken derives its secret from
 * the activation challenge and the PIN and answers its first code; getOtp answers an 8-digit
 * time-based code (HMAC-SHA1 over 60-second steps, as TOTP); setSerialNo names the token;
 * removeToken forgets it.
 */
package token;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ds3.library.InvalidTokenPINException;
import com.ds3.library.TokenInvalidException;
import com.ds3.library.TokenNotFinalisedException;
import com.ds3.library.device.DataStoreException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TokenManager {

    public static String defaultSerialNo = "0";

    private static final String STORE = "soft_token_store";
    private static final String SECRET = "secret";
    private static final String SERIAL = "serial";
    private static final String NEXT_SERIAL = "nextSerial";
    private static final long STEP_MILLIS = 60_000L;

    private TokenManager() {
    }

    /** Activates a token for challenge and pin (of pinDigits digits) under serial; answers its code for time. */
    public static String generateToken(Context context, int pinDigits, String pin, String serial, long time, String challenge)
            throws InvalidTokenPINException, DataStoreException, TokenNotFinalisedException, TokenInvalidException {
        if (pin == null || pin.length() != pinDigits || !pin.matches("\\d+")) {
            throw new InvalidTokenPINException("the PIN must have " + pinDigits + " digits");
        }
        try {
            byte[] secret = MessageDigest.getInstance("SHA-256").digest((challenge + ":" + pin).getBytes(StandardCharsets.UTF_8));
            boolean saved = store(context).edit()
                    .putString(SECRET, Base64.encodeToString(secret, Base64.NO_WRAP))
                    .putString(SERIAL, serial)
                    .commit();
            if (!saved) {
                throw new DataStoreException("the token could not be stored");
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new DataStoreException(e.getMessage());
        }
        return getOtp(context, serial, time);
    }

    /** The token's 8-digit code for time. */
    public static String getOtp(Context context, String serial, long time)
            throws TokenNotFinalisedException, DataStoreException, TokenInvalidException, InvalidTokenPINException {
        SharedPreferences prefs = store(context);
        String secret = prefs.getString(SECRET, null);
        if (secret == null) {
            throw new TokenNotFinalisedException("no token is activated");
        }
        if (!serial.equals(prefs.getString(SERIAL, defaultSerialNo)) && !serial.equals(defaultSerialNo)) {
            throw new TokenInvalidException("no token has serial " + serial);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Base64.decode(secret, Base64.NO_WRAP), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(time / STEP_MILLIS).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int code = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format(java.util.Locale.US, "%08d", code % 100_000_000);
        } catch (Exception e) {
            throw new DataStoreException(e.getMessage());
        }
    }

    public static String getSerialNo(Context context) throws TokenNotFinalisedException {
        SharedPreferences prefs = store(context);
        if (prefs.getString(SECRET, null) == null) {
            throw new TokenNotFinalisedException("no token is activated");
        }
        return prefs.getString(SERIAL, defaultSerialNo);
    }

    /** Names the activated token serial and records nextSerial, the serial the next token will take. */
    public static void setSerialNo(Context context, String serial, String nextSerial) throws DataStoreException {
        if (!store(context).edit().putString(SERIAL, serial).putString(NEXT_SERIAL, nextSerial).commit()) {
            throw new DataStoreException("the serial could not be stored");
        }
    }

    public static boolean hasToken(Context context) {
        return store(context).getString(SECRET, null) != null;
    }

    public static void removeToken(Context context) throws DataStoreException {
        if (!store(context).edit().clear().commit()) {
            throw new DataStoreException("the token could not be removed");
        }
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
