/*
 * Decodes an ImageDecoder.Source for Glide by translating Glide request options into ImageDecoder
 * settings. decode reads the decode format, downsample strategy, hardware flag and preferred color
 * space once, then passes subclasses a header listener through decodeWithListener. When the header
 * is read, that listener sets the allocator, memory policy, partial-image handling, scaled target
 * size and target color space before pixels are decoded. Subclasses supply only the decode call
 * and wrap its output as a Resource.
 */
package app.imagedecode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

import kdkj.strings.StringIndexer;

public abstract class ImageSourceDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {

    /**
     * Glide's shared HardwareConfigState instance, consulted on each header to decide whether a
     * HARDWARE bitmap is allowed for the requested size.
     */
    final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

    /**
     * Implementations must hand listener to ImageDecoder, or none of the settings chosen in decode
     * take effect; width and height are the requested sizes exactly as decode received them.
     */
    protected abstract Resource<T> decodeWithListener(
            ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener listener) throws IOException;

    @Override
    public final Resource<T> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {

        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        // An absent ALLOW_HARDWARE_CONFIG option counts as false, and the null test also avoids
        // unboxing a null Boolean.
        final boolean allowHardwareConfig = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);

        return decodeWithListener(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
            @SuppressLint("Override")
            @Override
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
                // This check uses the requested width and height from decode, which may be
                // Integer.MIN_VALUE, not the scaled size computed further down.
                if (hardwareConfigState.isHardwareConfigAllowed(width, height, allowHardwareConfig, false)) {
                    // allocate HARDWARE.
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);

                } else {
                    // allocate SOFTWARE.
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                }

                // Only PREFER_RGB_565 switches to the low-RAM policy; every other format keeps
                // ImageDecoder's default.
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }

                decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
                    @Override
                    public boolean onPartialImage(ImageDecoder.DecodeException e) {
                        // Returning false makes ImageDecoder fail with the DecodeException on a
                        // truncated or corrupt image instead of yielding a partly filled bitmap.
                        return false;
                    }
                });

                final Size size = info.getSize();
                // Integer.MIN_VALUE requests the original size.
                int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
                int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;

                // Example: a 4000x3000 source requested at 1000x1000 with a strategy returning
                // 0.25 scales to a 1000x750 target. With both requests at Integer.MIN_VALUE, the
                // targets are 4000 and 3000.
                final float matrix = downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);

                // These locals shadow the width and height parameters, so from here on the names
                // mean the scaled size; Math.round turns 4000*0.25 into 1000.
                final int width = Math.round(size.getWidth() * matrix);
                final int height = Math.round(size.getHeight() * matrix);

                // The tag and message pieces come from StringIndexer, and the message is only
                // assembled when verbose logging is enabled for that tag.
                final String TAG = StringIndexer._getString("569");
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, StringIndexer._getString("570") + size.getWidth() + StringIndexer._getString("571") + size.getHeight()
                            + StringIndexer._getString("572") + width + StringIndexer._getString("571") + height
                            + StringIndexer._getString("573") + matrix);
                }

                decoder.setTargetSize(width, height);

                final ColorSpace colorSpace;
                // Display P3 is used only when requested and the source reports a wide-gamut color
                // space; a null source color space or any other preference falls back to sRGB.
                if ((preferredColorSpace == PreferredColorSpace.DISPLAY_P3) && (info.getColorSpace() != null)
                        && info.getColorSpace().isWideGamut()) {
                    colorSpace = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
                } else {
                    colorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
                }

                decoder.setTargetColorSpace(colorSpace);
            }
        });
    }

    @Override
    public final boolean handles(ImageDecoder.Source source, Options options) {
        // Accepts every source and ignores options, so this decoder never declines a Source.
        return true;
    }
}
