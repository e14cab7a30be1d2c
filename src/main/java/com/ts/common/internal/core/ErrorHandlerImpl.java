/*
 * Error value that pairs an integer error code with a count of underlying failures and prints
 * itself as the message followed by the hex code. The constructors chain so every path sets the
 * message, cause and code. Only the constructors taking a count replace the default count of 1.
 */
package com.ts.common.internal.core;

import java.util.Locale;

/**
 * Error carrying an error code and an underlying failure count.
 */
public class ErrorHandlerImpl extends com.ts.common.api.core.Error {

    private int mErrorCode;
    /**
     * Stays 1 when the object is built through the constructor that takes only a cause.
     */
    private int mUnderlyingFailureCount = 1;

    public ErrorHandlerImpl(int errorCode, String message, int underlyingFailureCount) {
        this(errorCode, message, underlyingFailureCount, null);
    }

    public ErrorHandlerImpl(int errorCode, String message, Throwable cause) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    public ErrorHandlerImpl(int errorCode, String message, int underlyingFailureCount, Throwable cause) {
        this(errorCode, message, cause);
        mUnderlyingFailureCount = underlyingFailureCount;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public int getUnderlyingFailureCount() {
        return mUnderlyingFailureCount;
    }

    @Override
    public boolean isErrorCode(int errorCode) {
        return mErrorCode == errorCode;
    }

    @Override
    public String toString() {
        // Locale.US keeps the formatting fixed; for example, message "Timeout" with code 255 gives
        // "Timeout (0xff)".
        return String.format(Locale.US, "%s (0x%x)", getMessage(), getErrorCode());
    }

}
