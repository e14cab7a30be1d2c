/*
 * Hashes the device values and then the salt with SHA-256. The digest comes back as 64 uppercase
 * hex characters, and failures become DeviceBindingSDKExceptions.
 */
package binding;

import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The fingerprint every DeviceBinding kind computes: SHA-256 over the device values and the salt, as hex.
 */
final class DeviceFingerprint {

    private DeviceFingerprint() {
    }

    /**
     * Values are joined in argument order with no separator. For example, of("s", "a", "b") hashes
     * the UTF-8 bytes of "abs". A null salt is skipped, but a null device value is appended as the
     * text "null".
     */
    static String of(String salt, String... deviceValues) throws DeviceBindingSDKException {
        try {
            StringBuilder input = new StringBuilder();
            for (String value : deviceValues) {
                input.append(value);
            }
            if (salt != null) {
                input.append(salt);
            }
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(input.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // The byte -1 formats as FF.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (SecurityException e) {
            throw new DeviceBindingSDKException(-4402, e);
        } catch (Exception e) {
            throw new DeviceBindingSDKException(-4400, e);
        }
    }

    static String androidId(android.content.Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }
}
