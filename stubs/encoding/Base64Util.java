// Stand-in for the Transmit Security mobile SDK's Base64Util (obfuscated package `encoding`; no registry serves the SDK): Base64
// text to bytes and back with android.util.Base64 flags.
package encoding;

import android.util.Base64;

public final class Base64Util {

    private Base64Util() {
    }

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }

    public static String encode(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
