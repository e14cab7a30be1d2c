package decoding;

/**
 * The renamed ZXing {@link com.google.zxing.MultiFormatReader}.
 */
public class GenericReader extends CodeDecoder {
}
