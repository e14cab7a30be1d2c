/*
 * Stand-in for the soft-token SDK's DataNotFoundException (the SDK is not served by any registry): the
 * store holds no record at the index asked for.
 */
package com.ds3.library.device;

public class DataNotFoundException extends Exception {

    public DataNotFoundException(String message) {
        super(message);
    }
}
