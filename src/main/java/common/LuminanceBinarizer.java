package common;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;

/**
 * The renamed ZXing {@link GlobalHistogramBinarizer}.
 */
public class LuminanceBinarizer extends GlobalHistogramBinarizer {

    public LuminanceBinarizer(LuminanceSource source) {
        super(source);
    }
}
