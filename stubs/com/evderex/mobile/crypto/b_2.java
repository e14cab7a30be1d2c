/*
 * Stand-in for the token SDK's digest helpers under their renamed name (vendor code that no registry
 * serves), written from the callers: the digest is SHA-256; the key derivation is the SP 800-56A
 * concatenation KDF over SHA-256 (a 4-byte counter from 1, the secret, then the other input); the
 * PKCS#1 v1.5 prefixes are the DigestInfo headers of RFC 8017. Digest ids: 0 none, 1 SHA-1, 2 SHA-224,
 * 3 SHA-256, 4 SHA-384, 5 SHA-512.
 */
package com.evderex.mobile.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class b_2 {

    private static final String[] NAMES = {null, "SHA-1", "SHA-224", "SHA-256", "SHA-384", "SHA-512"};

    private static final byte[][] PREFIXES = {
            null,
            {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14},
            {0x30, 0x2d, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x04, 0x05, 0x00, 0x04, 0x1c},
            {0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20},
            {0x30, 0x41, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x02, 0x05, 0x00, 0x04, 0x30},
            {0x30, 0x51, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x03, 0x05, 0x00, 0x04, 0x40},
    };

    private b_2() {
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA-256 of length bytes of input at offset, into the start of out (at most 32 bytes). */
    public static void a(byte[] input, int offset, int length, byte[] out) {
        MessageDigest digest = sha256();
        digest.update(input, offset, length);
        byte[] hash = digest.digest();
        System.arraycopy(hash, 0, out, 0, Math.min(hash.length, out.length));
    }

    /** SHA-256 of input. */
    public static byte[] b(byte[] input) {
        return sha256().digest(input);
    }

    /** length bytes derived from secret and other. */
    public static byte[] d(byte[] secret, byte[] other, int length) {
        byte[] out = new byte[length];
        int done = 0;
        for (int counter = 1; done < length; counter++) {
            MessageDigest digest = sha256();
            digest.update(new byte[]{(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
            digest.update(secret);
            digest.update(other);
            byte[] block = digest.digest();
            int n = Math.min(block.length, length - done);
            System.arraycopy(block, 0, out, done, n);
            done += n;
        }
        return out;
    }

    /** The PKCS#1 v1.5 DigestInfo prefix of the digest id; null for none. */
    public static byte[] e(int digestId) throws ErrorException {
        if (digestId < 0 || digestId >= PREFIXES.length) {
            throw new ErrorException(-5);
        }
        return PREFIXES[digestId] == null ? null : PREFIXES[digestId].clone();
    }

    /** The digest id of a digest name such as "SHA-256" or "SHA256". */
    public static int f(String name) throws ErrorException {
        String key = name == null ? "" : name.toUpperCase(Locale.ROOT).replace("-", "");
        for (int id = 1; id < NAMES.length; id++) {
            if (NAMES[id].replace("-", "").equals(key)) {
                return id;
            }
        }
        throw new ErrorException(-5);
    }
}
