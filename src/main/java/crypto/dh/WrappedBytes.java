/*
 * Pairs a copied byte range with other cipher parameters, which are kept by reference.
 */
package crypto.dh;

import org.bouncycastle.crypto.CipherParameters;

public class WrappedBytes implements CipherParameters {
    private byte[] bytes;
    private CipherParameters source;

    public WrappedBytes(CipherParameters source, byte[] inner) {
        // Copies all of inner. A null array throws NullPointerException.
        this(source, inner, 0, inner.length);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public CipherParameters getSource() {
        return this.source;
    }

    public WrappedBytes(CipherParameters source, byte[] inner, int offset, int length) {
        this.bytes = new byte[length];
        this.source = source;

        // arraycopy throws IndexOutOfBoundsException when the range leaves inner. For example,
        // offset 2 with length 4 needs 6 bytes from a 5-byte array.
        System.arraycopy(inner, offset, this.bytes, 0, length);
    }
}
