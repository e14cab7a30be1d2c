package com.zennotor.vcc.android.exceptions;

/**
 * A failure of a LiveBank operation (an unsupported action, a cancelled or failed transfer).
 */
public class VccApplicationException extends RuntimeException {
    public VccApplicationException() {
        super();
    }

    public VccApplicationException(String message) {
        super(message);
    }

    public VccApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
