package com.renvetro.mobile.framework.network.utils;

/**
 * NONE is listed first, so its ordinal is 0, and HRT's is 2.
 */
public enum NetworkConstant$InterdictionMode {

    NONE,
    MFA,
    HRT
}
