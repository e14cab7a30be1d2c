/*
 * Stand-in for the token SDK's digest-based key derivation (vendor code that no registry serves), with
 * the member its callers use: which digest names it supports (those b_2 has ids for).
 */
package com.evderex.mobile.crypto;

public final class DigestKdf {

    private DigestKdf() {
    }

    public static boolean isSupportedDigest(String name) {
        try {
            b_2.f(name);
            return true;
        } catch (ErrorException e) {
            return false;
        }
    }
}
