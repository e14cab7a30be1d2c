/*
 * Holds a short-array key as a private asymmetric key parameter, copying the array when stored and
 * returned.
 */
package crypto.keys;

public class ShortKeyParameter extends org.bouncycastle.crypto.params.AsymmetricKeyParameter
{
    final short[] key;
    
    public ShortKeyParameter(final short[] key) {
        super(true);
        this.key = org.bouncycastle.util.Arrays.clone(key);
    }
    
    public short[] getKey() {
        return org.bouncycastle.util.Arrays.clone(this.key);
    }
}
