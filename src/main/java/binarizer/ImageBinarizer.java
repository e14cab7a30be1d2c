package binarizer;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;

/**
 * The renamed ZXing {@link GlobalHistogramBinarizer}.
 */
public class ImageBinarizer extends GlobalHistogramBinarizer {

    public ImageBinarizer(LuminanceSource source) {
        super(source);
    }
}
