/*
 * Holds a byte-array key as a public asymmetric key parameter, copying the array when stored and
 * returned.
 */
package crypto.keys;

public class ByteKeyParameter extends org.bouncycastle.crypto.params.AsymmetricKeyParameter
{
    final byte[] key;
    
    public ByteKeyParameter(final byte[] key) {
        super(false);
        this.key = org.bouncycastle.util.Arrays.clone(key);
    }
    
    public byte[] getKey() {
        return org.bouncycastle.util.Arrays.clone(this.key);
    }
}
