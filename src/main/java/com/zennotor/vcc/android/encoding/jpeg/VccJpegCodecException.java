package com.zennotor.vcc.android.encoding.jpeg;

import com.zennotor.vcc.android.exceptions.VccApplicationException;

/**
 * A JPEG frame of the screen sharing stream could not be decoded.
 */
public class VccJpegCodecException extends VccApplicationException {
    public VccJpegCodecException(String message) {
        super(message);
    }

    public VccJpegCodecException(String message, Throwable cause) {
        super(message, cause);
    }
}
