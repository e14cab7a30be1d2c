/*
 * Defines a protobuf-lite message with an int width, an int height and a presence bit field. All
 * three are package-private so that SizeInfoBuilder can write them directly. newBuilder is the
 * public way to get a builder, and the getters read the fields back, returning 0 for a dimension
 * that was never set.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class SizeInfo
        extends M0_2<SizeInfo, SizeInfoBuilder>
        implements p1_2 {
  private SizeInfo() {
  }

  private byte memoizedIsInitialized = 2;
  /**
   * setWidth in SizeInfoBuilder sets bit 1 and setHeight sets bit 2.
   */
  int bitField0;
  int width;
  int height;

  static final SizeInfo defaultInstance;

  static {
    SizeInfo defaultInstance_ = new SizeInfo();
    M0_2.z(SizeInfo.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  /**
   * The result of defaultInstance.i() is cast, so anything other than a SizeInfoBuilder throws
   * ClassCastException here.
   */
  public static SizeInfoBuilder newBuilder() {
    return (SizeInfoBuilder) defaultInstance.i();
  }


  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        return M0_2.v(
                defaultInstance,
                "",
                new Object[]{
                        "",
                        "",
                        ""
                });
      case 3:
        return new SizeInfo();
      case 4:
        return new SizeInfoBuilder();
      case 5:
        return defaultInstance;
      default:
        // Stores 1 for a non-null arg0 and 0 for null; case 0 later returns this value in place of
        // the initial 2.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }

  public final int getWidth() {
    return this.width;
  }

  public final int getHeight() {
    return this.height;
  }
}
