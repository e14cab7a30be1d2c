/*
 * Checked exception carrying an Error, which getError returns for its code and message.
 */
package com.telletro.selfie.utils;

public class SystemErrorException extends Exception {

    private final Error error;

    public SystemErrorException(Error error) {
        this.error = error;
    }

    public Error getError() {
        return this.error;
    }
}
