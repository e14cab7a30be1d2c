package com.zennotor.vcc.android.encoding.jpeg;

/**
 * A JPEG frame of the screen sharing stream could not be decoded.
 */
public class VccJpegCodecException extends Exception {
    public VccJpegCodecException(String message) {
        super(message);
    }

    public VccJpegCodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
