package com.moengage.core.storage.encrypted;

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
