package decoding;

import com.google.zxing.Reader;

/**
 * The renamed ZXing {@link Reader}.
 */
public interface Reader2 extends Reader {
}
