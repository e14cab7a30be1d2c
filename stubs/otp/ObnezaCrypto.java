// Stand-in for the OTP token SDK's calculation entry points (renamed ObnezaCrypto in the app). No token engine:
// each one-time password is an 8-digit HMAC of the vectors, the inputs and the 30-second time step; the
// dynamic vector is handed back unchanged; every call answers return code 0.
package otp;

import keys.ServerKey;
import results.DeviceLoginResponse;
import results.KeyPair2;
import results.OtpResult;
import results.ProfileResponse;
import results.ReturnCodeResult;
import results.ValidationResponse;

/**
 * Every one-time password is built locally: otp keys HMAC-SHA256 with the static vector (one zero
 * byte when it is null or empty), feeds it the shifted 30-second time step and then each given
 * string, and formats the first four digest bytes, top bit cleared, modulo 100000000 as eight
 * digits. validatePassword accepts any run of four or more digits, and the other result objects
 * carry code 0.
 */
public final class ObnezaCrypto {
    private ObnezaCrypto() {
    }

    public static final class ParseResult extends ReturnCodeResult {
        private final ServerKey value;

        ParseResult(int returnCode, ServerKey value) {
            super(returnCode);
            this.value = value;
        }

        public ServerKey getValue() {
            return value;
        }
    }

    public static ParseResult parse(String message) {
        return new ParseResult(0, new ServerKey(message));
    }

    public static KeyPair2 getProperties(byte[] staticVector, byte[] dynamicVector) {
        String serial = Integer.toHexString(java.util.Arrays.hashCode(staticVector) | 0x10000000).toUpperCase();
        return new KeyPair2(0, (byte) 0, (byte) 0, (byte) 0, serial);
    }

    public static boolean isValid(String password) {
        return password != null && password.matches("\\d{4,}");
    }

    public static ValidationResponse validatePassword(byte[] staticVector, byte[] dynamicVector, String password) {
        return new ValidationResponse(isValid(password) ? 0 : -4029);
    }

    public static String getMessageForReturnCode(int returnCode) {
        return returnCode == 0 ? "Success" : "Error " + returnCode;
    }

    public static long computeTimeShift(long serverTimeSeconds) {
        return serverTimeSeconds - System.currentTimeMillis() / 1000L;
    }

    public static OtpResult generateResponseOnly(byte[] staticVector, byte[] dynamicVector, String password, long timeShift, int cryptoAppIndex, String fingerprint) {
        return new OtpResult(0, otp(staticVector, timeShift, password, fingerprint), dynamicVector);
    }

    public static OtpResult generateOtp(byte[] staticVector, byte[] dynamicVector, String[] dataFields, String password, long timeShift, int cryptoAppIndex, String fingerprint) {
        return new OtpResult(0, otp(staticVector, timeShift, password, fingerprint, String.join("", dataFields)), dynamicVector);
    }

    public static OtpResult generateResponseWithKey(byte[] staticVector, byte[] dynamicVector, ServerKey key, String fingerprint, long timeShift, int length, String password) {
        return new OtpResult(0, otp(staticVector, timeShift, password, fingerprint, key.getBody()), dynamicVector);
    }

    public static DeviceLoginResponse signWithServerKey(byte[] staticVector, byte[] dynamicVector, ServerKey key, String fingerprint, String password) {
        return new DeviceLoginResponse(0, staticVector, dynamicVector);
    }

    public static ProfileResponse generateTransactionSignature(ServerKey key, String staticVectorTemplate, String fingerprint, byte jailbreakStatus, long timeShift) {
        byte[] vector = (fingerprint + key.getBody()).getBytes();
        return new ProfileResponse(0, otp(null, timeShift, fingerprint, key.getBody()), vector, vector, (byte) 0);
    }

    private static String otp(byte[] secret, long timeShift, String... parts) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(secret == null || secret.length == 0 ? new byte[1] : secret, "HmacSHA256"));
            mac.update(Long.toString((System.currentTimeMillis() / 1000L + timeShift) / 30L).getBytes());
            for (String part : parts) {
                mac.update(String.valueOf(part).getBytes());
            }
            byte[] h = mac.doFinal();
            int v = ((h[0] & 0x7f) << 24) | ((h[1] & 0xff) << 16) | ((h[2] & 0xff) << 8) | (h[3] & 0xff);
            return String.format("%08d", v % 100000000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
