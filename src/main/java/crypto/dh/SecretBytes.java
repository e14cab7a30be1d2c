/*
 * Keeps its own copy of a byte range as cipher parameters. Clearing acts only on that copy.
 */
package crypto.dh;

import app.util.arrays.ArrayUtils;
import org.bouncycastle.crypto.CipherParameters;

public class SecretBytes implements CipherParameters {
    private byte[] bytes;

    public SecretBytes(byte[] inner) {
        this(inner, 0, inner.length);
    }

    /**
     * Passes the held copy and a zero byte to ArrayUtils.fillBytes. The caller's array is left
     * alone.
     */
    public void clear() {
        ArrayUtils.fillBytes(bytes, (byte) 0);
    }

    public byte[] getBytes() {
        // Returns the held array itself, not a copy.
        return bytes;
    }

    public SecretBytes(byte[] inner, int offset, int length) {
        this.bytes = new byte[length];

        System.arraycopy(inner, offset, this.bytes, 0, length);
    }
}
