/*
 * Computes the SM3 hash on top of the BouncyCastle GeneralDigest base class, which buffers input
 * bytes and calls processWord, processLength and processBlock. processWord packs each four bytes
 * big-endian into block, and when 16 words are buffered processBlock expands them into 68 words
 * plus 64 XORed words. It then runs 64 rounds over copies of the eight-word state and XORs the
 * result back into state. doFinal writes the state as 32 big-endian bytes and resets, so an
 * instance can hash another message afterwards. copy and reset(Memoable) clone the buffered input
 * and the chaining state so a partial hash can be forked.
 */
package crypto;

import org.bouncycastle.crypto.digests.GeneralDigest;
import org.bouncycastle.util.Memoable;
import org.bouncycastle.util.Pack;

public class SM3Digest
        extends GeneralDigest
{
    private static final int digestLength = 32;

    /**
     * Filled once by the static block and only read afterwards, so all instances share it; rounds
     * 0-15 derive from the first constant, rounds 16-63 from the second.
     */
    private static final int[] roundConstants = new int[64];

    // round constants, each rotated left by its round index (mod 32)
    static
    {
        final int BIT_8 = 0x79cc4519;
        final int BIT_16 = 0x7a879d8a;

        for (int i = 0; i < 16; ++i)
        {
            // At i = 0 the right shift is by 32, which Java masks to a shift of 0, so the entry is
            // the constant itself, unrotated.
            roundConstants[i] = (BIT_8 << i) | (BIT_8 >>> (32 - i));
        }
        for (int i = 16; i < 64; ++i)
        {
            // For i = 40 the shift is 40 % 32 = 8, so the entry is the second constant rotated
            // left by 8; for i = 16 it is rotated by 16.
            roundConstants[i] = (BIT_16 << (i % 32)) | (BIT_16 >>> (32 - (i % 32)));
        }
    }

    /**
     * Eight-word chaining value: set by reset, XORed with each block's round output, and read by
     * doFinal.
     */
    private int[] state = new int[8];
    private int[] block = new int[16];

    /**
     * Next free index in block; processBlock sets it back to 0 after consuming a full block.
     */
    private int bufferOffset;

    /*
    * message expansion words W0..W67:
    * Wt = P1(W(t-16) xor W(t-9) xor ROL32(W(t-3),15))
    * xor ROL32(W(t-13),7) xor W(t-6)
    */
    private int[] expandedWords = new int[68];

    /*
    * the Wt1 = Wt xor W(t+4) sent to compression function.
    */
    private int[] modifiedWords = new int[64];


    /**
     * Standard constructor
     */
    public SM3Digest()
    {
        reset();
    }

    /**
     * Applied to tt2 at the end of every round to produce the new fifth register.
     */
    private int permuteP0(final int X)
    {
        return X ^ ((X << 9) | (X >>> 23)) ^ ((X << 17) | (X >>> 15));
    }

    /**
     * parityFF and parityGG compute the same XOR and serve rounds 0-15 on the two halves of the
     * state; majority and choose replace them from round 16.
     */
    private int parityFF(int X, int Y, int Z)
    {
        return X ^ Y ^ Z;
    }

    /**
     * The expansion arrays are not copied because processBlock rebuilds them from block before
     * reading them.
     */
    private void copyStateFrom(SM3Digest src)
    {

        System.arraycopy(src.state, 0, state, 0, state.length);
        System.arraycopy(src.block, 0, block, 0, block.length);
        bufferOffset = src.bufferOffset;

    }

    /**
     * Used only by message expansion in processBlock.
     */
    private int permuteP1(final int X)
    {
        return X ^ ((X << 15) | (X >>> 17)) ^ ((X << 23) | (X >>> 9));
    }

    private int majority(int X, int Y, int Z)
    {
        return (X & Y) | (X & Z) | (Y & Z);
    }

    private int parityGG(int X, int Y, int Z)
    {
        return X ^ Y ^ Z;
    }

    private int choose(int X, int Y, int Z)
    {
        return (X & Y) | ((~X) & Z);
    }

    @Override
    public String getAlgorithmName()
    {
        return "SM3";
    }

    @Override
    public int doFinal(byte[] out, int outOff)
    {
        // finish() pads the message and triggers the last processLength and processBlock calls, so
        // state holds the final hash here.
        finish();

        // out needs 32 bytes from outOff; each state word is written high byte first.
        Pack.intToBigEndian(state[0], out, outOff);
        Pack.intToBigEndian(state[1], out, outOff + 4);
        Pack.intToBigEndian(state[2], out, outOff + 8);
        Pack.intToBigEndian(state[3], out, outOff + 12);
        Pack.intToBigEndian(state[4], out, outOff + 16);
        Pack.intToBigEndian(state[5], out, outOff + 20);
        Pack.intToBigEndian(state[6], out, outOff + 24);
        Pack.intToBigEndian(state[7], out, outOff + 28);

        reset();

        return digestLength; // 32 bytes
    }

    @Override
    public int getDigestSize()
    {
        return digestLength;
    }

    @Override
    public Memoable copy()
    {
        return new SM3Digest(this);
    }

    @Override
    public void reset(Memoable result)
    {
        SM3Digest output = (SM3Digest)result;
        // Copies the base class's buffer and byte count first, then this class's words; result
        // must be an SM3Digest or the cast throws ClassCastException.
        super.copyIn(output);
        copyStateFrom(output);
    }

    @Override
    protected void processBlock()
    {

        for (int t = 0; t < 16; ++t)
        {
            expandedWords[t] = block[t];
        }
        for (int t = 16; t < 68; ++t)
        {
            // For t = 16 this reads words 0, 7 and 13 for the P1 input, and words 3 and 10 for the
            // remaining terms.
            int prev = expandedWords[t - 3];

            int p1 = expandedWords[t - 16] ^ expandedWords[t - 9] ^ ((prev << 15) | (prev >>> 17));

            expandedWords[t] = permuteP1(p1) ^ ((expandedWords[t - 13] << 7) | (expandedWords[t - 13] >>> 25)) ^ expandedWords[t - 6];
        }
        for (int t = 0; t < 64; ++t)
        {
            // Needs words up to index 67, which is why 68 expanded words are built for 64 rounds.
            modifiedWords[t] = (expandedWords[t] ^ expandedWords[t + 4]);
        }

        int s0 = state[0];
        int s1 = state[1];
        int s2 = state[2];
        int s3 = state[3];
        int s4 = state[4];
        int s5 = state[5];
        int s6 = state[6];
        int s7 = state[7];

        for (int t = 0; t < 16; ++t)
        {
            // The first 16 rounds use the parity functions; the loop below is otherwise identical.
            int A12 = (s0 << 12) | (s0 >>> 20);

            int B5 = A12 + s4 + roundConstants[t];
            int ss0 = (B5 << 7) | (B5 >>> 25);
            int ss1 = ss0 ^ A12;
            int tt1 = parityFF(s0, s1, s2) + s3 + ss1 + modifiedWords[t];
            int tt2 = parityGG(s4, s5, s6) + s7 + ss0 + expandedWords[t];

            // Each assignment reads a register before it is overwritten, so this order shifts each
            // four-word half by one position; reordering would feed already-updated values.
            s3 = s2;
            s2 = (s1 << 9) | (s1 >>> 23);
            s1 = s0;
            s0 = tt1;
            s7 = s6;
            s6 = (s5 << 19) | (s5 >>> 13);
            s5 = s4;
            s4 = permuteP0(tt2);

        }
        for (int t = 16; t < 64; ++t)
        {

            int A12 = (s0 << 12) | (s0 >>> 20);

            int B5 = A12 + s4 + roundConstants[t];
            int ss0 = (B5 << 7) | (B5 >>> 25);
            int ss1 = ss0 ^ A12;
            int tt1 = majority(s0, s1, s2) + s3 + ss1 + modifiedWords[t];
            int tt2 = choose(s4, s5, s6) + s7 + ss0 + expandedWords[t];

            s3 = s2;
            s2 = (s1 << 9) | (s1 >>> 23);
            s1 = s0;
            s0 = tt1;
            s7 = s6;
            s6 = (s5 << 19) | (s5 >>> 13);
            s5 = s4;
            s4 = permuteP0(tt2);
        }

        // The round output is XORed into the previous chaining value rather than replacing it.
        state[0] ^= s0;
        state[1] ^= s1;
        state[2] ^= s2;
        state[3] ^= s3;
        state[4] ^= s4;
        state[5] ^= s5;
        state[6] ^= s6;
        state[7] ^= s7;

        bufferOffset = 0;
    }

    @Override
    protected void processLength(long bitLength)
    {

        // With 15 words used there is no room for the two length words, so word 15 is zeroed and
        // this block is compressed first; with 14 or fewer the length fits directly.
        if (bufferOffset > 14)
        {
            block[bufferOffset++] = 0x00000000;
            processBlock();
        }
        while (bufferOffset < 14)
        {
            block[bufferOffset++] = 0x00000000;
        }

        // The 64-bit bit length fills words 14 and 15, high half first, completing the block for
        // the final compression.
        block[bufferOffset++] = (int)(bitLength >>> 32);
        block[bufferOffset++] = (int)bitLength;
    }

    @Override
    protected void processWord(byte[] input, int inOff)
    {

        // Masking with 0xff stops sign extension of negative bytes before they are shifted into
        // place.
        int n = (input[inOff] & 0xff) << 24;
        n |= (input[inOff + 1] & 0xff) << 16;
        n |= (input[inOff + 2] & 0xff) << 8;
        n |= (input[inOff + 3] & 0xff);
        block[bufferOffset] = n;

        // Compresses as soon as the 16th word arrives, so bufferOffset stays below 16 between
        // calls.
        if (++bufferOffset >= 16)
        {
            processBlock();
        }
    }

    @Override
    public void reset()
    {

        super.reset();

        // Fixed initial chaining value loaded for every new message.
        state[0] = 0x7380166f;
        state[1] = 0x4914b2b9;
        state[2] = 0x172442d7;
        state[3] = 0xda8a0600;
        state[4] = 0xa96f30bc;
        state[5] = 0x163138aa;
        state[6] = 0xe38dee4d;
        state[7] = 0xb0fb0e4e;

        bufferOffset = 0;
    }

    public SM3Digest(SM3Digest t)
    {
        // super(t) copies the base class's partial-word buffer and byte count; copyStateFrom then
        // copies this class's state.
        super(t);

        copyStateFrom(t);
    }
}
