package reader;

import decoding.CodeDecoder;

/**
 * The renamed ZXing {@link com.google.zxing.MultiFormatReader}.
 */
public class BarcodeReader extends CodeDecoder implements Reader2 {
}
