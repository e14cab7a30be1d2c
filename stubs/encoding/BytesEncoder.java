// Stand-in for the Transmit Security mobile SDK's BytesEncoder (obfuscated package `encoding`; no registry serves the SDK): bytes
// to Base64 text with android.util.Base64 flags.
package encoding;

import android.util.Base64;

public final class BytesEncoder {

    private BytesEncoder() {
    }

    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
