/*
 * Stand-in for the soft-token SDK's TokenAlreadyInitedException (the SDK is not served by any registry):
 * the token already has its record in the store.
 */
package com.ds3.library;

public class TokenAlreadyInitedException extends Exception {

    public TokenAlreadyInitedException() {
        super();
    }
}
