package imaging;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;

/**
 * The renamed ZXing {@link GlobalHistogramBinarizer}.
 */
public class BitmapBinarizer extends GlobalHistogramBinarizer {

    public BitmapBinarizer(LuminanceSource source) {
        super(source);
    }
}
