package com.moengage.core.security.internal;

/**
 * Final with a private constructor, so no other class can instantiate or extend it.
 */
public final class R_2 {
    /**
     * Prevent instantiation from outside.
     */
    private R_2() {

    }
}
