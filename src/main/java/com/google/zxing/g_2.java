package com.google.zxing;

import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * The renamed {@link MultiFormatWriter} (final, so this forwards to one): {@code a} is
 * {@code encode}.
 */
public final class g_2 {

    private final MultiFormatWriter writer = new MultiFormatWriter();

    public BitMatrix a(String contents, BarcodeFormat format, int width, int height,
            Map<EncodeHintType, ?> hints) throws WriterException {
        return writer.encode(contents, format, width, height, hints);
    }
}
