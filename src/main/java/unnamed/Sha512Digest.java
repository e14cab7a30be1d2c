/*
 * Provides SHA-512 on top of Bouncy Castle's LongDigest, which does the block processing; this
 * class supplies the initial hash values, the 64-byte output and Memoable state copying.
 */
package unnamed;

import org.bouncycastle.crypto.digests.LongDigest;
import org.bouncycastle.util.Memoable;
import org.bouncycastle.util.Pack;

public final class Sha512Digest extends LongDigest
{

    public Sha512Digest()
    {
    }

    @Override
    public final String getAlgorithmName()
    {
        return "SHA-512";
    }

    @Override
    public final int getDigestSize()
    {
        return 64;
    }

    @Override
    public final int doFinal(byte output[], int offset)
    {
        // finish pads the message; the eight state words are then written big-endian over 64 bytes
        // from offset, and the digest resets for reuse.
        finish();

        Pack.longToBigEndian(H1, output, offset);
        Pack.longToBigEndian(H2, output, offset + 8);
        Pack.longToBigEndian(H3, output, offset + 16);
        Pack.longToBigEndian(H4, output, offset + 24);
        Pack.longToBigEndian(H5, output, offset + 32);
        Pack.longToBigEndian(H6, output, offset + 40);
        Pack.longToBigEndian(H7, output, offset + 48);
        Pack.longToBigEndian(H8, output, offset + 56);

        reset();
        return 64;
    }

    @Override
    public final void reset()
    {
        super.reset();
        // SHA-512 initial hash values, restored on every reset.
        H1 = 0x6a09e667f3bcc908L;
        H2 = 0xbb67ae8584caa73bL;
        H3 = 0x3c6ef372fe94f82bL;
        H4 = 0xa54ff53a5f1d36f1L;
        H5 = 0x510e527fade682d1L;
        H6 = 0x9b05688c2b3e6c1fL;
        H7 = 0x1f83d9abfb41bd6bL;
        H8 = 0x5be0cd19137e2179L;
    }

    @Override
    public final Memoable copy()
    {
        Sha512Digest digest = new Sha512Digest();
        digest.copyIn(this);
        return digest;
    }

    @Override
    public final void reset(Memoable other)
    {
        // other must be a Sha512Digest, or the cast throws ClassCastException.
        copyIn((Sha512Digest)other);
    }

    @Override
    public final byte[] getEncodedState()
    {
        byte[] encoded = new byte[getEncodedStateSize()];
        super.populateState(encoded);
        return encoded;
    }
}
