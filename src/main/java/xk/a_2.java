package xk;

import com.google.zxing.qrcode.QRCodeReader;

/**
 * The renamed ZXing {@link QRCodeReader}.
 */
public class a_2 extends QRCodeReader {
}
