package com.zennotor.vcc.android.encoding.jpeg.decoder;

import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;
import com.zennotor.vcc.android.encoding.jpeg.common.Image;

/**
 * Decodes one JPEG image into an RGBA Image.
 */
public interface IJpegImageDecoder {
    Image DecodeJpegToImage(byte[] jpeg, int length) throws VccJpegCodecException;
}
