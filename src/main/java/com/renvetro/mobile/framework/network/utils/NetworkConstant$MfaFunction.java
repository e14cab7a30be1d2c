package com.renvetro.mobile.framework.network.utils;

/*
 * The MFA functions (GENERATE, VALIDATE) used for the MFA header and payload.
 */
public enum NetworkConstant$MfaFunction {
    /**
     * Renaming a constant changes what name() and valueOf() use.
     */
    GENERATE,
    VALIDATE
}
