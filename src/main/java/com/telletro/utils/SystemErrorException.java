package com.telletro.utils;

/**
 * Custom type of exception with refined type carried by error model
 */
public class SystemErrorException extends Exception {

    private final Error error;

    /**
     * super() gets no message, so getMessage() is null. Details live only in getError().
     */
    public SystemErrorException(Error error) {
        super();
        this.error = error;
    }

    public Error getError() {
        return this.error;
    }
}
