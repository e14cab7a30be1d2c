package com.zennotor.vcc.android;

/**
 * An unrecoverable failure of the LiveBank client's own machinery (sockets, crypto, threads).
 */
public class VccSystemException extends RuntimeException {
    public VccSystemException(String message) {
        super(message);
    }

    public VccSystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
