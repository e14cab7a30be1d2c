/*
 * Holds fixed allow-lists of RSA key sizes and cipher transformation strings, both filled in
 * static initializers, and answers membership checks against them.
 */
package security;

import java.util.HashSet;
import java.util.Set;

/**
 * Utility class for RSA parameters.
 */
public final class RsaParameters {

    private static Set<Integer> keySizes = new HashSet<>();
    static {
        keySizes.add(1024);
        keySizes.add(2048);
        keySizes.add(3072);
        keySizes.add(4096);
    }

    private static Set<String> transformations = new HashSet<>();
    static {
        transformations.add("RSA/NONE/PKCS1Padding");
        transformations.add("RSA/NONE/OAEPPadding");
        transformations.add("RSA/ECB/OAEPPadding");
    }

    /**
     * Although it declares IllegalArgumentException, it simply returns false for sizes not listed,
     * so 2048 gives true and 1536 gives false.
     */
    public static boolean isValidKeySize(final int keySize)
            throws IllegalArgumentException {
        return keySizes.contains(keySize);
    }

    /**
     * The match is exact and case-sensitive, so "rsa/ecb/oaeppadding" and "RSA/ECB/PKCS1Padding"
     * both return false.
     */
    public static boolean isValidTransformation(final String transformation) {
        return transformations.contains(transformation);
    }
}
