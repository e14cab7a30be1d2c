/*
 * Stand-in for the soft-token SDK's TokenInvalidException (the SDK is not served by any registry).
 */
package com.ds3.library;

public class TokenInvalidException extends Exception {

    public TokenInvalidException(String message) {
        super(message);
    }

    public TokenInvalidException() {
        super();
    }

    public TokenInvalidException(Throwable cause) {
        super(cause);
    }
}
