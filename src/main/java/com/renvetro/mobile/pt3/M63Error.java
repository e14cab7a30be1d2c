/*
 * String codes for cancellation and error outcomes, shared as constants so that every caller
 * compares against one spelling.
 */
package com.renvetro.mobile.pt3;

public class M63Error {
    public static final String CANCEL = "cancelTapped";
    public static final String MAX_INVALID_ATTEMPT = "maxInvalidAttempt";
    public static final String INVALID = "Invalid";
    public static final String SYSTEM_ERROR = "SystemError";
    public static final String GENERAL_ERROR = "error";

}
