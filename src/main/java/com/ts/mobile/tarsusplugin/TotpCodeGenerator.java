/*
 * Asynchronously produces a TotpCodeGenerationOutput for a message or rejects with an
 * AuthenticationError; the driver proxies resolve promiseCodeGenerator with this type.
 */
package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

/**
 * Generates TOTP codes.
 */
public interface TotpCodeGenerator {

    public static final String __tarsusInterfaceName = "TotpCodeGenerator";

    /**
     * Generate the specific TOTP
     */
    Promise<TotpCodeGenerationOutput, AuthenticationError> promiseCodeGeneration(String message);
}
