package crypto.padding;

import org.bouncycastle.crypto.paddings.BlockCipherPadding;

import org.bouncycastle.crypto.InvalidCipherTextException;

import java.security.SecureRandom;

/**
 * A padder that adds PKCS7/PKCS5 padding to a block.
 */
public class PKCS7Padding implements BlockCipherPadding
{
    /**
     * Initialise the padder.
     *
     * @param random - a SecureRandom if available.
     */
    @Override
    public void init(SecureRandom random)
        throws IllegalArgumentException
    {
        // nothing to do.
    }

    @Override
    public String getPaddingName()
    {
        return "PKCS7";
    }

    /**
     * Add the pad bytes to the passed in block, return the
     * number of bytes added.
     */
    @Override
    public int addPadding(
        byte[]  in,
        int     inOff)
    {
        // Every pad byte holds the pad length. A 16-byte block with 13 data bytes (inOff 13) gets
        // three bytes of 0x03.
        byte code = (byte)(in.length - inOff);

        while (inOff < in.length)
        {
            in[inOff] = code;
            inOff++;
        }

        return code;
    }

    /**
     * return the number of pad bytes present in the block.
     */
    @Override
    public int padCount(
        byte[]  in) 
        throws InvalidCipherTextException
    {
        int count = in[in.length - 1] & 0xff;
        byte countAsbyte = (byte)count;
        // A count of zero, or one larger than the block, fails.
        int failed = (count > in.length | count == 0) ? 1 : 0;

        // Every byte is examined and failures are OR-ed with no early exit, so the loop does the
        // same work wherever the padding breaks.
        for (int i = 0; i < in.length; i++)
        {
            failed |= ((in.length - i <= count) & (in[i] != countAsbyte)) ? 1 : 0;
        }

        if (failed != 0)
        {
            throw new InvalidCipherTextException("pad block corrupted");
        }

        return count;
    }
}
