/*
 * Builds a JPEG sample challenge from a JSON spec that gives either an object width in centimetres
 * or a pixel width and height, plus a target scale size. applyTo passes the chosen sizing and then
 * the inherited constraints to the sampler view. acquire turns the frame's raw pixel bytes into an
 * ARGB bitmap, scales it so its shorter side becomes scaleTo pixels, and returns the JPEG bytes in
 * an async result it completes before returning.
 */
package com.ts.common.internal.ui.utils.image.challenge;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;

import futures.AsyncResult;
import futures.SettableAsyncResult;
import logging.AppLog;

public class ImageSamplingJpegChallenge extends ImageSamplingSimpleSampleChallenge {
    private final static String LOG_TAG = AppLog.tag(ImageSamplingJpegChallenge.class);
    private int width;
    private int height;
    private float objectWidthInCm;
    private int scaleTo;

    public ImageSamplingJpegChallenge(JsonObject spec) throws JsonSyntaxException {
        super(spec);

        JsonObject sizeSpec = spec.getAsJsonObject("size");
        if (sizeSpec == null)
            throw new JsonSyntaxException("Expecting size specification in challenge");

        // When object_width is present, width and height stay 0. An object_width of 0 therefore
        // makes applyTo request a 0 by 0 sample size.
        JsonElement objectWidth = sizeSpec.get("object_width");
        if (objectWidth != null)
            objectWidthInCm = objectWidth.getAsFloat();
        else {
            // A size object without width or height yields null from get, and the call then throws
            // NullPointerException.
            width = sizeSpec.get("width").getAsInt();
            height = sizeSpec.get("height").getAsInt();
        }

        // Defaults to 250. A scale_to of 0 turns off scaling in acquire.
        JsonElement scaleSpec = sizeSpec.get("scale_to");
        if (scaleSpec != null)
            scaleTo = scaleSpec.getAsInt();
        else
            scaleTo = 250;
    }

    @Override
    public String getTypeName() {
        return "jpeg";
    }

    /**
     * Get the width used when requesting the sample size
     * @return The requested sample width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Get the height used when requesting the sample size
     * @return The requested sample height
     */
    public int getHeight() {
        return height;
    }

    @Override
    public AsyncResult<byte[]> acquire(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> additionalAcquisitionResults) {
        byte[] buffer = frame.getData();
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), conf);
        // The frame data must hold at least width × height × 4 bytes, since ARGB_8888 uses four
        // bytes per pixel.
        bmp.copyPixelsFromBuffer(ByteBuffer.wrap(buffer));
        Matrix matrix = new Matrix();
        if (scaleTo != 0) {
            // Example: a 640×480 frame with scaleTo 250 gives available 480 and fact ≈ 0.521, so
            // the bitmap becomes about 333×250. A shorter side below scaleTo gives fact > 1 and
            // enlarges the image.
            int available = frame.getHeight() < frame.getWidth() ? frame.getHeight() : frame.getWidth();
            float fact = ((float)scaleTo) / available;
            matrix.postScale(fact, fact);
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        SettableAsyncResult<byte[]> ret = new SettableAsyncResult<>();
        // The result is set before returning, so a caller's get does not wait. On interruption
        // only a warning is logged, and ret is returned as it is.
        try {
            ret.complete(outputStream.toByteArray());
        } catch (InterruptedException e) {
            AppLog.warn(LOG_TAG, "image sampling completion interrupted", e);
        }
        return ret;
    }

    @Override
    public void applyTo(ImageSamplerView view) {
        // The exact comparison with 0.0f decides which sizing applies, matching the constructor,
        // which sets only one of the two.
        if (objectWidthInCm != 0.0f)
            view.setRequestedObjectWidthInCm(objectWidthInCm);
        else
            view.setRequestedSampleSize(getWidth(), getHeight());

        super.applyTo(view);
    }
}
