/*
 * Turns a JPEG byte array into an RGBA-tagged Image through Android's BitmapFactory. One pixel
 * buffer is kept and reused across calls.
 */
package com.zennotor.vcc.android.encoding.jpeg.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;
import com.zennotor.vcc.android.encoding.jpeg.common.Image;
import com.zennotor.vcc.android.logging.TraceLog;

import java.nio.ByteBuffer;

public class JpegImageDecoder implements IJpegImageDecoder {
    /**
     * Grows when a decoded bitmap needs more bytes, and never shrinks.
     */
    private ByteBuffer decodedImageBuffer;

    public JpegImageDecoder() {
        decodedImageBuffer = ByteBuffer.allocate(3145728);
    }

    @Override
    public Image DecodeJpegToImage(byte[] arrayTemp, int length) throws VccJpegCodecException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // As we want to decode encoded picture, we need to set this to false
        options.inJustDecodeBounds = false;

        TraceLog.trace("Decoding jpeg. Arraylength: %s", length);
        Bitmap bitmap = BitmapFactory.decodeByteArray(arrayTemp, 0, length, options);
        TraceLog.trace("Decoded bmp: %sx%s", bitmap.getWidth(), bitmap.getHeight());
        if (decodedImageBuffer.capacity() < bitmap.getByteCount()) {
            decodedImageBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        }
        // clear resets the position to 0, so the pixel copy starts at the front of the array.
        decodedImageBuffer.clear();
        bitmap.copyPixelsToBuffer(decodedImageBuffer);


        TraceLog.trace("Copied bmp to buffer. outWidth: %s outHeight: %s", options.outWidth, options.outHeight);
        // The returned Image wraps the whole reused array, so its Data is overwritten on the next
        // call and may be longer than the image needs.
        return new Image(options.outWidth, options.outHeight, decodedImageBuffer.array(), Image.Formats.RGBA);
    }
}
