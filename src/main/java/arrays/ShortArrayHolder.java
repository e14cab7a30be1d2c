package arrays;

public class ShortArrayHolder
  extends keys.KeyMaterial
{
  final short[] values;
  
  public ShortArrayHolder(short[] paramArrayOfShort)
  {
    super(true);
    this.values = com.ts.org.bouncycastle.util.Arrays.clone(paramArrayOfShort);
  }
  
  public short[] getValues()
  {
    return com.ts.org.bouncycastle.util.Arrays.clone(this.values);
  }
}
