/*
 * Wraps a short array as a private Bouncy Castle key parameter, copying the array both when it is
 * stored and when it is returned.
 */
package arrays;

public class ShortArrayHolder
  extends org.bouncycastle.crypto.params.AsymmetricKeyParameter
{
  final short[] values;
  
  public ShortArrayHolder(short[] paramArrayOfShort)
  {
    super(true);
    this.values = org.bouncycastle.util.Arrays.clone(paramArrayOfShort);
  }
  
  public short[] getValues()
  {
    return org.bouncycastle.util.Arrays.clone(this.values);
  }
}
