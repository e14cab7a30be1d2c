package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ImageFormat2 extends M0_2 implements p1_2 {
    static final ImageFormat2 defaultInstance;
    int bitField;
    private String format = "";
    zzdf rawBytes;
    private String mimeType;
    zzdf outputBytes;
    private float cropLeft;
    private float cropTop;
    private float cropRight;
    private float cropBottom;
    private int orientation;

    public static ImageFormatBuilder newBuilder() {
        return (ImageFormatBuilder) ImageFormat2.defaultInstance.i();
    }

    static {
        ImageFormat2 instance = new ImageFormat2();
        defaultInstance = instance;
        M0_2.z(ImageFormat2.class, (M0_2<?, ?>) instance);
    }

    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
            return M0_2.v(defaultInstance, "", objArr);
        } else if (i == 3) {
            return new ImageFormat2();
        } else {
            if (i == 4) {
                return new ImageFormatBuilder((ImageFormatToken) null);
            }
            if (i != 5) {
                return null;
            }
            return defaultInstance;
        }
    }

    /**
     * Both byte fields start as the same zzdf.a object; the crop values start at left 0.25, top
     * 0.25, right 0.5 and bottom 0.85, and orientation starts at 1.
     */
    private ImageFormat2() {
        zzdf empty = zzdf.a;
        this.rawBytes = empty;
        this.mimeType = "";
        this.outputBytes = empty;
        this.cropLeft = 0.25f;
        this.cropTop = 0.25f;
        this.cropRight = 0.5f;
        this.cropBottom = 0.85f;
        this.orientation = 1;
    }
}
