package arrays;

public class ByteArrayHolder
  extends keys.KeyMaterial
{
  final byte[] values;
  
  public ByteArrayHolder(byte[] paramArrayOfByte)
  {
    super(false);
    this.values = com.ts.org.bouncycastle.util.Arrays.clone(paramArrayOfByte);
  }
  
  public byte[] getValues()
  {
    return com.ts.org.bouncycastle.util.Arrays.clone(this.values);
  }
}
