package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.android.encoding.jpeg.VccJpegCodecException;

import java.io.InputStream;

/**
 * Decodes the screen sharing video: a stream of JPEG key frames (I-frames) and difference frames
 * (P-frames) applied to the last picture.
 */
public interface IVideoDecoder {
    /** Decodes the next frame from the stream into the current picture, or null when nothing was decoded. */
    Image DecodeFromStream(InputStream stream) throws VccJpegCodecException;

    /** Whether the encoded frame is a full (key) frame. */
    boolean IsFullFrame(byte[] frame);

    /** Forgets the current picture, so the next frame must be a full frame. */
    void Reinitialize();
}
