package com.zennotor.vcc.android.activities.widgets.preview;

import android.graphics.Bitmap;

import com.zennotor.vcc.android.encoding.jpeg.common.Image;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.media.screen.IScreenRenderer;

import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * Turns the decoded screen sharing pictures (RGBA Images) into bitmaps for the screen renderer.
 * Only renderers that draw images (IScreenImageRenderer) get pictures; others are left alone.
 */
public class VccImagePreviewProcessor {
    private final IScreenRenderer screenRenderer;
    private int lastWidth = -1;
    private int lastHeight = -1;

    public VccImagePreviewProcessor(IScreenRenderer screenRenderer) {
        this.screenRenderer = screenRenderer;
    }

    /** Shows the picture, placed at the given offset and scale within the reference screen. */
    public void displayImage(Image image, int offsetX, int offsetY, float scale) {
        if (!(screenRenderer instanceof IScreenImageRenderer) || image == null || image.Data == null) {
            return;
        }
        if (image.Format != Image.Formats.RGBA) {
            Timber.w("displayImage: unsupported format %s", image.Format);
            return;
        }
        int pixels = image.Width * image.Height;
        if (image.Width <= 0 || image.Height <= 0 || image.Data.length < pixels * 4) {
            Timber.w("displayImage: bad image %s", image);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(image.Width, image.Height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(image.Data, 0, pixels * 4));
        // The zoom bounds are refreshed only when the picture size changes.
        boolean sizeChanged = image.Width != lastWidth || image.Height != lastHeight;
        lastWidth = image.Width;
        lastHeight = image.Height;
        ((IScreenImageRenderer) screenRenderer).updateImage(bitmap, sizeChanged, offsetX, offsetY, scale);
    }

    /** Clears the shown picture. */
    public void resetImage() {
        lastWidth = -1;
        lastHeight = -1;
        if (screenRenderer instanceof IScreenImageRenderer) {
            ((IScreenImageRenderer) screenRenderer).resetImage();
        }
    }
}
