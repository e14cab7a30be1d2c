/*
 * Stand-in for the soft-token SDK's DataStoreException (the SDK is not served by any registry):
 * the token store could not be read or written.
 */
package com.ds3.library.device;

public class DataStoreException extends Exception {

    public DataStoreException(String message) {
        super(message);
    }

    public DataStoreException(Throwable cause) {
        super(cause);
    }
}
