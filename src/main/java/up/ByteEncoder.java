package up;

import org.bouncycastle.util.encoders.Hex;

/**
 * BouncyCastle's Hex encoder under its renamed name: bytes to lower-case hex digits (ASCII).
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    public static byte[] encode(byte[] data) {
        return Hex.encode(data);
    }
}
