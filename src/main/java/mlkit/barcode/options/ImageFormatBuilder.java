/*
 * Sets the byte-string fields of an ImageFormat2: each setter calls o(), rejects null through
 * getClass(), then writes the value on the object in b and sets its bit, 2 for raw bytes and 8 for
 * output bytes.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ImageFormatBuilder extends H0_2 implements p1_2 {
    private ImageFormatBuilder() {
        super(ImageFormat2.defaultInstance);
    }

    ImageFormatBuilder(ImageFormatToken token) {
        this();
    }

    public final ImageFormatBuilder setOutputBytes(zzdf value) {
        o();
        value.getClass();
        ImageFormat2 imageFormat = (ImageFormat2) this.b;
        imageFormat.bitField |= 8;
        imageFormat.outputBytes = value;
        return this;
    }

    public final ImageFormatBuilder setRawBytes(zzdf value) {
        o();
        value.getClass();
        ImageFormat2 imageFormat = (ImageFormat2) this.b;
        // Calling both setters sets bits 2 and 8, so a bitField that started at 0 ends at 10.
        imageFormat.bitField |= 2;
        imageFormat.rawBytes = value;
        return this;
    }
}
