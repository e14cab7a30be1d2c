/*
 * Turns a string into a one-dimensional barcode image and returns it as Base64 text.
 * generateBase64 sets the static Code 39 flag and calls generateBitmap at 200 by 50.
 * generateBitmap encodes the contents with the matching ZXing writer and copies the bit matrix
 * into a black-and-white bitmap. bitmapToBas64 then compresses that bitmap to JPEG and
 * Base64-encodes it.
 */
package app.billing;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;

import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code39Writer;

public class BarcodeGenerator {
    /**
     * Shared static state: generateBase64 writes it just before generateBitmap reads it, so that
     * order must hold.
     */
    static boolean isCode39;

    private static Bitmap generateBitmap(String contents, BarcodeFormat format,
                                         int desiredWidth, int desiredHeight) throws WriterException {
        if (contents == null) {
            return null;
        }
        String encoding = needsUtf8(contents);
        EnumMap<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        BitMatrix encoded;
        // The format argument is passed unchanged to the chosen writer. A format the writer
        // rejects throws IllegalArgumentException, which becomes a null bitmap and then an empty
        // result.
        if (isCode39) {
            Writer writer = new Code39Writer();
            try {
                encoded = writer.encode(contents, format, desiredWidth,
                        desiredHeight);
            } catch (IllegalArgumentException iae) {
                // Unsupported format
                return null;
            }
        } else {
            Writer writer = new Code128Writer();
            try {
                encoded = writer.encode(contents, format, desiredWidth,
                        desiredHeight);
            } catch (IllegalArgumentException iae) {
                // Unsupported format
                return null;
            }
        }

        // The size comes from the encoded matrix, not from the requested width and height.
        int width = encoded.getWidth();
        int height = encoded.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row. With width 200, the pixel at x 3 and y 1 lands at
            // index 203.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = encoded.get(x, y) ? Color.BLACK
                        : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns "UTF-8" only when some character is above 255. An empty string returns null.
     */
    private static String needsUtf8(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 255) {
                return "UTF-8";
            }
        }
        return null;
    }

    private static String bitmapToBas64(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality setting of 100 requests the least JPEG compression loss.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public static String generateBase64(String data, BarcodeFormat type, String isCode39Str) {
        // isCode39Str must not be null. Any value other than "39", in any letter case, selects
        // Code 128.
        if (isCode39Str.equalsIgnoreCase("39")) {
            isCode39 = true;
        } else {
            isCode39 = false;
        }
        // Stays empty when the bitmap is null or a WriterException occurs.
        String base64Image = "";
        Bitmap bitmap = null;
        try {
            bitmap = generateBitmap(data, type, 200, 50);
            if (bitmap != null) {
                base64Image = bitmapToBas64(bitmap);
            }
        } catch (WriterException e) {
        }

        return base64Image;
    }
}
