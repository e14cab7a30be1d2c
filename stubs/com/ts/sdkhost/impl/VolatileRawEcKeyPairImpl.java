// Stand-in for the Transmit Security mobile SDK's VolatileRawEcKeyPairImpl (com.ts.sdkhost.impl; no registry serves the SDK).
// Called members only: the "ecraw" forms of an EC public key and signature, i.e. the fixed-width big-endian coordinates X||Y and
// the fixed-width r||s of a DER ECDSA signature (GUESS: no 0x04 point prefix, as for the signature).
package com.ts.sdkhost.impl;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;

public final class VolatileRawEcKeyPairImpl {

    private VolatileRawEcKeyPairImpl() {
    }

    public static byte[] toRawPublicKey(ECPublicKey publicKey) {
        int size = (publicKey.getParams().getCurve().getField().getFieldSize() + 7) / 8;
        byte[] raw = new byte[size * 2];
        copyFixed(publicKey.getW().getAffineX(), raw, 0, size);
        copyFixed(publicKey.getW().getAffineY(), raw, size, size);
        return raw;
    }

    /** DER SEQUENCE { INTEGER r, INTEGER s } -> r||s, each as wide as the wider of the two rounded to 32 bytes. */
    public static byte[] derToRawSignature(byte[] der) {
        int offset = 2;
        if ((der[1] & 0x80) != 0) {
            offset += der[1] & 0x7f;
        }
        int rLength = der[offset + 1];
        BigInteger r = new BigInteger(1, java.util.Arrays.copyOfRange(der, offset + 2, offset + 2 + rLength));
        offset += 2 + rLength;
        int sLength = der[offset + 1];
        BigInteger s = new BigInteger(1, java.util.Arrays.copyOfRange(der, offset + 2, offset + 2 + sLength));
        int size = Math.max(32, (Math.max(r.bitLength(), s.bitLength()) + 7) / 8);
        byte[] raw = new byte[size * 2];
        copyFixed(r, raw, 0, size);
        copyFixed(s, raw, size, size);
        return raw;
    }

    private static void copyFixed(BigInteger value, byte[] out, int offset, int size) {
        byte[] bytes = value.toByteArray();
        int start = Math.max(0, bytes.length - size);
        int length = bytes.length - start;
        System.arraycopy(bytes, start, out, offset + size - length, length);
    }
}
