package imaging;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;

/**
 * The renamed ZXing {@link GlobalHistogramBinarizer}.
 */
public class PixelBinarizer extends GlobalHistogramBinarizer {

    public PixelBinarizer(LuminanceSource source) {
        super(source);
    }
}
