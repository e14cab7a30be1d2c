/*
 * Stand-in for the soft-token SDK's TokenNotFinalisedException (the SDK is not served by any registry).
 */
package com.ds3.library;

public class TokenNotFinalisedException extends Exception {

    public TokenNotFinalisedException(String message) {
        super(message);
    }

    public TokenNotFinalisedException(Throwable cause) {
        super(cause);
    }

    public TokenNotFinalisedException(String message, Throwable cause) {
        super(message, cause);
    }
}
