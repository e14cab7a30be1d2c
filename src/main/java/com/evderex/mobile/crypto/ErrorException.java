/*
 * Checked exception carrying a numeric error code for callers.
 */
package com.evderex.mobile.crypto;

public class ErrorException extends Exception {
    public int errorCode;

    public ErrorException(int errorCode) {
        this.errorCode = errorCode;
    }
}
