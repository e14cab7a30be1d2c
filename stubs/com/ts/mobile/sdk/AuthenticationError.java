// Stand-in for the Transmit SDK's AuthenticationError (no registry serves the SDK): the error an
// SDK operation fails with, carrying its code, message, extra data and cause.
package com.ts.mobile.sdk;

import org.json.JSONObject;

public class AuthenticationError extends RuntimeException {

    private final AuthenticationErrorCode errorCode;
    private final JSONObject data;

    public AuthenticationError(AuthenticationErrorCode errorCode, String message) {
        this(errorCode, message, new JSONObject(), null);
    }

    public AuthenticationError(AuthenticationErrorCode errorCode, String message, JSONObject data, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.data = data == null ? new JSONObject() : data;
    }

    /** An error the app itself raises in an SDK flow, with the given message and data. */
    public static AuthenticationError createApplicationGeneratedGeneralError(String message, JSONObject data) {
        return new AuthenticationError(AuthenticationErrorCode.AppImplementation, message, data, null);
    }

    public AuthenticationErrorCode getErrorCode() {
        return errorCode;
    }

    public JSONObject getData() {
        return data;
    }
}
