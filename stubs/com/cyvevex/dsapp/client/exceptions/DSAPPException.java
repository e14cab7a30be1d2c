// Stand-in for the DSAPP client SDK's exception.
package com.cyvevex.dsapp.client.exceptions;

/**
 * Message plus an integer error code, 0 when omitted.
 */
public class DSAPPException extends Exception {
    private final int errorCode;

    public DSAPPException(String message) {
        this(message, 0);
    }

    public DSAPPException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
