/*
 * Encodes a string as a QR code with ZXing and returns its module matrix, or null when encoding
 * fails. The writer can throw WriterException or IllegalArgumentException, and both become null,
 * so callers must check for null before reading the matrix.
 */
package app.payment.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;

public class QrCodeGenerator {
    public static com.google.zxing.common.BitMatrix generateQrCode(String contents) {
        try {
            return encodeMatrix(contents);
        } catch (WriterException ignored) {
            return null;
        }
    }

    private static com.google.zxing.common.BitMatrix encodeMatrix(String contents) throws WriterException {
        com.google.zxing.common.BitMatrix bitMatrix;
        try {
            EnumMap hints = new EnumMap(EncodeHintType.class);
            // Level H is the highest QR error correction. It trades data capacity for a code that
            // stays readable when partly damaged or covered.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // The writer scales the output to at least 500 by 500. For a 500-square matrix, the
            // loops below fill 250,000 pixels.
            bitMatrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, 500, 500, hints);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[(width * height)];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int index = offset + x;
                // Set cells become Color.BLACK and clear cells become -1. As an ARGB int, -1 is
                // 0xFFFFFFFF, which is opaque white.
                pixels[index] = bitMatrix.get(x, y) ? Color.BLACK : -1;
            }
        }
        // The rendered bitmap is not kept; only the matrix is returned.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).setPixels(pixels, 0, width, 0, 0, width, height);
        return bitMatrix;
    }
}
