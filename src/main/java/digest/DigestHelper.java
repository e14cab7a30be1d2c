/*
 * Hashes bytes with SHA-256 and writes each digest byte as two lower-case hex characters, high
 * nibble first.
 */
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digest of bytes as lower-case hex characters, the form the script hash list holds.
 */
public final class DigestHelper {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DigestHelper() {
    }

    public static char[] hash(byte[] data) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // 32 digest bytes give 64 characters.
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // Masking after the shift drops the sign extension of negative bytes: -93 (0xA3)
            // shifts to -6, and & 0xf gives 10, which is 'a'.
            out[2 * i] = HEX[(digest[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[digest[i] & 0xf];
        }
        return out;
    }
}
