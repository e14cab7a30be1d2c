package decoder;

import decoding.CodeDecoder;

/**
 * The renamed ZXing {@link com.google.zxing.MultiFormatReader}.
 */
public class DefaultReader extends CodeDecoder implements Reader2 {
}
