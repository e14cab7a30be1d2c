/*
 * Wraps a byte array as a non-private Bouncy Castle key parameter, copying the array both when it
 * is stored and when it is returned, so callers never share it.
 */
package arrays;

public class ByteArrayHolder
  extends org.bouncycastle.crypto.params.AsymmetricKeyParameter
{
  final byte[] values;
  
  public ByteArrayHolder(byte[] paramArrayOfByte)
  {
    super(false);
    this.values = org.bouncycastle.util.Arrays.clone(paramArrayOfByte);
  }
  
  public byte[] getValues()
  {
    return org.bouncycastle.util.Arrays.clone(this.values);
  }
}
