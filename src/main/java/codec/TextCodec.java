/*
 * Turns bytes into Base64 text bytes without line breaks and back again through
 * android.util.Base64; decodeBase64 is decode under a second name.
 */
package codec;

import android.util.Base64;

/**
 * Base64 text encoding of bytes, without line breaks.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(byte[] base64) {
        return decode(base64);
    }
}
