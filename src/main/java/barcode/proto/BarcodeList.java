package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzer;

import java.util.List;

/**
 * Message with a repeated item list, a version enum, a label and a byte payload.
 */
public final class BarcodeList extends
    M0_2<BarcodeList, BarcodeListBuilder> implements p1_2 {
  private BarcodeList() {
    itemsList_ = M0_2.s();
  }
  private byte memoizedIsInitialized = 2;
  private int bitField0;
  private T0_2<BarcodeItem> itemsList_;
  private String label_ = "";
  private zzdf payload_ = zzdf.a;

  static final BarcodeList defaultInstance;
  static {
    BarcodeList defaultInstance_ = new BarcodeList();
    M0_2.z(BarcodeList.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  /**
   * Nothing here catches zzer, so a failure while parsing reaches the caller unchanged.
   */
  public static BarcodeList parseFrom(byte[] data, y0_2 extensionRegistry)
          throws zzer {
    return (BarcodeList) M0_2.o(defaultInstance, data, extensionRegistry);
  }

  private int version;

  /**
   * Returns the field itself, with no copy made here.
   */
  public final List<BarcodeItem> getItemsList() {
    return itemsList_;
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
            new Object[] {
                "",
                "",
                BarcodeItem.class,
                "",
                TypeVerifier.INSTANCE,
                "",
                ""
            });
      case 3:
        return new BarcodeList();
      case 4:
        return new BarcodeListBuilder();
      case 5:
        return defaultInstance;
      default:
        // Records 1 when arg0 is non-null and 0 when it is null, so a later case-0 call reports
        // that value instead of 2. For example, method 2 with a non-null arg0 lands here and
        // stores 1.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
}
