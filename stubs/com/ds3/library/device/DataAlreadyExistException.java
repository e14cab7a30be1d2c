/*
 * Stand-in for the soft-token SDK's DataAlreadyExistException (the SDK is not served by any registry):
 * the store already holds a record at the index to be written.
 */
package com.ds3.library.device;

public class DataAlreadyExistException extends Exception {

    public DataAlreadyExistException(String message) {
        super(message);
    }
}
