// Stand-in for the Transmit Security mobile SDK's AuthenticationErrorImpl (com.ts.mobile.sdk.impl; no registry serves
// the SDK). Called members only.
package com.ts.mobile.sdk.impl;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;

/** The SDK's concrete AuthenticationError, made from a code and a message. */
public class AuthenticationErrorImpl extends AuthenticationError {

    public AuthenticationErrorImpl(AuthenticationErrorCode errorCode, String message) {
        super(errorCode, message);
    }
}
