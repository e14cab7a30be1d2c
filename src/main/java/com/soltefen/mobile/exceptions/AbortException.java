package com.soltefen.mobile.exceptions;

/**
 * Thrown to a thread that waits on the UI thread when the SDK stops: the wait is given up.
 */
public class AbortException extends Exception {

    public AbortException() {
        super("Aborted by the SDK");
    }
}
