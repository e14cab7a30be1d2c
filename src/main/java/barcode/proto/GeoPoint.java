package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Message holding a latitude and a longitude.
 */
public final class GeoPoint extends
    M0_2<GeoPoint, GeoPointBuilder> implements p1_2 {
  private GeoPoint() {
  }
  private byte memoizedIsInitialized = 2;
  private int bitField0;
  /**
   * Primitive doubles, so an unset coordinate reads as 0.0 and never as null.
   */
  private double latitude_;
  private double longitude_;

  public final double getLatitude() {
    return latitude_;
  }


  public final double getLongitude() {
    return longitude_;
  }


  static final GeoPoint defaultInstance;
  static {
    GeoPoint defaultInstance_ = new GeoPoint();
    M0_2.z(GeoPoint.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }



  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(
          int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized ;
      case 2:
        return M0_2.v(
            defaultInstance,
            "",
            new Object[] {
                "",
                "",
                ""
            });
      case 3:
        return new GeoPoint();
      case 4:
        return new GeoPointBuilder();
      case 5:
        return defaultInstance;
      default:
        // Any method number not listed, such as 2, stores 1 for a non-null arg0 and 0 for null,
        // then returns null.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
  public static GeoPoint getDefaultInstance() {
    return defaultInstance;
  }
}
