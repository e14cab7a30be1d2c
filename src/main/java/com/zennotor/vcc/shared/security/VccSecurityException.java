package com.zennotor.vcc.shared.security;

/**
 * A failure to encrypt, decrypt or verify LiveBank channel data.
 */
public class VccSecurityException extends RuntimeException {
    public VccSecurityException(String message) {
        super(message);
    }

    public VccSecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
