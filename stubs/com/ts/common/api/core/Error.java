// Stand-in for the Transmit SDK's core Error type (no registry serves the SDK): the failure that
// the SDK's crypto and biometric callbacks report, with its code and underlying failure count.
package com.ts.common.api.core;

public abstract class Error extends RuntimeException {

    protected Error(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getErrorCode();

    public abstract int getUnderlyingFailureCount();

    public abstract boolean isErrorCode(int errorCode);
}
