package com.evderex.mobile;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;

/**
 * The token SDK's helpers: Base64 text for the bytes that travel in JSON and in storage, UTF-8 text bytes,
 * JSON to bytes, and the enrolment proof of work.
 */
public final class DYMobileUtils {

    private DYMobileUtils() {
    }

    /** Base64 text to bytes. */
    public static byte[] a(String base64) {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    /** Bytes to Base64 text, without line breaks. */
    public static String b(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Text as the Base64 of its UTF-8 bytes. */
    public static String c(String text) {
        return b(d(text));
    }

    /** The UTF-8 bytes of a text. */
    public static byte[] d(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** The parts joined in order into one array. */
    public static byte[] f(byte[][] parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** Copies every entry of source into target; entries already in target with the same key are replaced. */
    public static void g(JSONObject source, JSONObject target) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.get(key));
        }
    }

    public static byte[] j(String base64) {
        return a(base64);
    }

    public static boolean k(String text) {
        return text == null || text.isEmpty();
    }

    public static String m(JSONObject json) {
        return json.toString();
    }

    public static byte[] n(JSONObject json) {
        return d(json.toString());
    }

    public static String encode(byte[] data) {
        return b(data);
    }

    public static byte[] decode(String base64) {
        return a(base64);
    }

    public static String encodeForStorage(byte[] data) {
        return b(data);
    }

    public static byte[] decodeFromStorage(String base64) {
        return a(base64);
    }

    public static boolean isNullOrEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppIdentifier(Context context) {
        return context.getPackageName();
    }

    /**
     * Proof of work: fills solution with random bytes until SHA-256(challenge, solution) starts with
     * complexity zero bits. False when no solution is found within the attempts allowed.
     */
    public static boolean solveChallenge(byte[] challenge, byte[] solution, int complexity) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            SecureRandom random = new SecureRandom();
            for (int attempt = 0; attempt < (1 << 24); attempt++) {
                random.nextBytes(solution);
                sha256.update(challenge);
                byte[] hash = sha256.digest(solution);
                if (leadingZeroBits(hash) >= complexity) {
                    return true;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
        return false;
    }

    private static int leadingZeroBits(byte[] hash) {
        int bits = 0;
        for (byte value : hash) {
            if (value == 0) {
                bits += 8;
                continue;
            }
            return bits + Integer.numberOfLeadingZeros(value & 0xff) - 24;
        }
        return bits;
    }
}
