/*
 * Stand-in for the soft-token SDK's InvalidTokenPINException (the SDK is not served by any registry).
 */
package com.ds3.library;

public class InvalidTokenPINException extends Exception {

    public InvalidTokenPINException(String message) {
        super(message);
    }

    public InvalidTokenPINException() {
        super();
    }

    public InvalidTokenPINException(Throwable cause) {
        super(cause);
    }
}
