// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// One-time passwords and signatures are real HOTP/TOTP values (RFC 4226 / RFC 6238, HMAC-SHA1, 30-second steps)
// keyed by the static vector and the password, the data fields mixed into the counter message. Calls that need
// the vendor's secret vector or message formats (activation, change of password) answer the SDK's error result.
package crypto;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import responses.ChangePinResponse;
import responses.DeviceLoginResponse;
import responses.ObnezaProperties;
import responses.OtpResult;
import responses.ProfileResponse;
import responses.SecureChannelMessage;
import responses.SecureChannelParseResponse;
import responses.ValidationResponse;

public final class ObnezaCrypto {
    public static final int SUCCESS = 0;
    /** The vendor's vector/message formats are not available in this stand-in. */
    public static final int NOT_SUPPORTED = -1;
    /** No static vector (token not activated). */
    public static final int STATIC_VECTOR_MISSING = -2;
    /** Password too short or not numeric. */
    public static final int PASSWORD_INVALID = -3;

    private static final int DIGITS = 8;

    private ObnezaCrypto() {
    }

    public static String getMessageForReturnCode(int returnCode) {
        switch (returnCode) {
            case SUCCESS: return "Success";
            case NOT_SUPPORTED: return "Not supported";
            case STATIC_VECTOR_MISSING: return "Static vector missing";
            case PASSWORD_INVALID: return "Password invalid";
            default: return "Error " + returnCode;
        }
    }

    public static SecureChannelParseResponse parseSecureChannelMessage(String message) {
        return new SecureChannelParseResponse(NOT_SUPPORTED, null);
    }

    public static ProfileResponse multiDeviceActivateLicense(SecureChannelMessage message, String staticVector, String platformFingerprint,
            byte jailbreakStatus, long clientServerTimeShift) throws com.cyvevex.dsapp.client.exceptions.DSAPPException {
        return new ProfileResponse(NOT_SUPPORTED, null, null, null);
    }

    public static DeviceLoginResponse multiDeviceActivateInstance(byte[] staticVector, byte[] dynamicVector, SecureChannelMessage message,
            String password, String platformFingerprint) {
        return new DeviceLoginResponse(NOT_SUPPORTED, dynamicVector);
    }

    public static ChangePinResponse changePassword(byte[] staticVector, byte[] dynamicVector, String oldPassword, String newPassword,
            String platformFingerprint) {
        return new ChangePinResponse(NOT_SUPPORTED, dynamicVector);
    }

    public static ObnezaProperties getObnezaProperties(byte[] staticVector, byte[] dynamicVector) {
        return new ObnezaProperties(staticVector == null ? STATIC_VECTOR_MISSING : SUCCESS, (byte) 0, (byte) 0);
    }

    public static ValidationResponse validatePassword(byte[] staticVector, byte[] dynamicVector, String password) {
        return new ValidationResponse(staticVector == null ? STATIC_VECTOR_MISSING : isValid(password) ? SUCCESS : PASSWORD_INVALID);
    }

    public static long computeClientServerTimeShift(long serverTimeSeconds) {
        return serverTimeSeconds - System.currentTimeMillis() / 1000L;
    }

    /** Weak = all digits the same or a run of consecutive digits (ascending or descending). */
    public static boolean isPasswordWeak(String password) {
        if (password == null || password.length() < 2) {
            return true;
        }
        boolean same = true, up = true, down = true;
        for (int i = 1; i < password.length(); i++) {
            int d = password.charAt(i) - password.charAt(i - 1);
            same &= d == 0;
            up &= d == 1;
            down &= d == -1;
        }
        return same || up || down;
    }

    public static OtpResult generateResponseOnly(byte[] staticVector, byte[] dynamicVector, String password, long clientServerTimeShift,
            int cryptoApplicationIndex, String platformFingerprint) {
        return otp(staticVector, dynamicVector, password, clientServerTimeShift);
    }

    public static OtpResult generateSignature(byte[] staticVector, byte[] dynamicVector, String[] dataFields, String password,
            long clientServerTimeShift, int cryptoApplicationIndex, String platformFingerprint) {
        return otp(staticVector, dynamicVector, password, clientServerTimeShift, dataFields);
    }

    public static OtpResult generateSignatureFromSecureChannelMessage(byte[] staticVector, byte[] dynamicVector, SecureChannelMessage message,
            String password, long clientServerTimeShift, int signatureFormat, String platformFingerprint) {
        if (message == null) {
            return new OtpResult(NOT_SUPPORTED, null, null, dynamicVector);
        }
        return otp(staticVector, dynamicVector, password, clientServerTimeShift, message.body);
    }

    private static boolean isValid(String password) {
        return password != null && password.matches("\\d{4,}");
    }

    private static OtpResult otp(byte[] staticVector, byte[] dynamicVector, String password, long timeShift, String... data) {
        if (staticVector == null) {
            return new OtpResult(STATIC_VECTOR_MISSING, null, null, dynamicVector);
        }
        if (!isValid(password)) {
            return new OtpResult(PASSWORD_INVALID, null, null, dynamicVector);
        }
        try {
            byte[] pw = password.getBytes(StandardCharsets.UTF_8);
            byte[] key = new byte[staticVector.length + pw.length];
            System.arraycopy(staticVector, 0, key, 0, staticVector.length);
            System.arraycopy(pw, 0, key, staticVector.length, pw.length);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            mac.update(ByteBuffer.allocate(8).putLong((System.currentTimeMillis() / 1000L + timeShift) / 30L).array());
            for (String field : data) {
                if (field != null) {
                    mac.update(field.getBytes(StandardCharsets.UTF_8));
                }
            }
            byte[] h = mac.doFinal();
            int offset = h[h.length - 1] & 0x0f;
            int binary = ((h[offset] & 0x7f) << 24) | ((h[offset + 1] & 0xff) << 16) | ((h[offset + 2] & 0xff) << 8) | (h[offset + 3] & 0xff);
            String response = String.format("%0" + DIGITS + "d", binary % 100000000);
            return new OtpResult(SUCCESS, response, null, dynamicVector);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
