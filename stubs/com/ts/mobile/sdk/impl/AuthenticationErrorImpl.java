// Stand-in for the Transmit Security mobile SDK's AuthenticationErrorImpl (com.ts.mobile.sdk.impl; no registry serves
// the SDK). Called members only.
package com.ts.mobile.sdk.impl;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;

import org.json.JSONException;

/** The SDK's concrete AuthenticationError, made from a code and a message. */
public class AuthenticationErrorImpl extends AuthenticationError {

    public AuthenticationErrorImpl(AuthenticationErrorCode errorCode, String message) {
        super(errorCode, message);
    }

    /** The generic conversion of an SDK core error: an internal error with its message, caused by it. */
    public AuthenticationErrorImpl(com.ts.common.api.core.Error error) {
        super(AuthenticationErrorCode.Internal, error.getMessage(), null, error);
    }

    /** Adds a value to the error's data. */
    public void addData(String key, Object value) {
        try {
            getData().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
