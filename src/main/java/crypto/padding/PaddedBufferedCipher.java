package crypto.padding;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.params.ParametersWithRandom;

/**
 * A buffered block cipher wrapper that pads the last block.
 * This class can be used both for encryption and decryption.
 */
public class PaddedBufferedCipher extends BufferedBlockCipher
{
    BlockCipherPadding padding;

    /**
     * Create a buffered block cipher with PKCS7 padding.
     *
     * @param cipher the underlying block cipher to buffer.
     */
    public PaddedBufferedCipher(
        BlockCipher    cipher)
    {
        this(cipher, new PKCS7Padding());
    }

    /**
     * Create a buffered block cipher with the desired padding.
     *
     * @param cipher  the underlying block cipher to buffer.
     * @param padding the padding type.
     */
    public PaddedBufferedCipher(
        BlockCipher  cipher,
        BlockCipherPadding    padding)
    {
        this.cipher = cipher;
        this.padding = padding;
        // The buffer is exactly one block, and buf.length serves as the block size in the size
        // calculations below.
        buf = new byte[cipher.getBlockSize()];
        bufOff = 0;
    }

    /**
     * initialise the cipher.
     *
     * @param forEncryption if true the cipher is initialised for
     *  encryption, if false for decryption.
     * @param param the key and other data required by the cipher.
     * @exception IllegalArgumentException if the params argument is
     * inappropriate.
     */
    @Override
    public void init(
        boolean             forEncryption,
        CipherParameters    param)
        throws IllegalArgumentException
    {
        this.forEncryption = forEncryption;
        // Clears any bytes left buffered from an earlier use before the new parameters apply.
        reset();

        // The random source goes only to the padding, and the cipher receives the wrapped
        // parameters.
        if (param instanceof ParametersWithRandom)
        {
            ParametersWithRandom p = (ParametersWithRandom)param;

            padding.init(p.getRandom());

            cipher.init(forEncryption, p.getParameters());
        }
        else
        {
            padding.init(null);

            cipher.init(forEncryption, param);
        }
    }

    /**
     * return the minimum size of the output buffer required for an update
     * plus a doFinal with an input of len bytes.
     *
     * @param len the length of the input.
     * @return the space required to accommodate a call to update and doFinal
     * with len bytes of input.
     */
    @Override
    public int getOutputSize(
        int len)
    {
        // With 16-byte blocks and 5 bytes buffered, len 27 gives total 32. That needs 48 when
        // encrypting, because a whole pad block follows, and 32 when decrypting. len 30 gives
        // total 35, which rounds up to 48.
        int total = len + bufOff;
        int leftOver = total % buf.length;

        if (leftOver == 0)
        {
            if (forEncryption)
            {
                return total + buf.length;
            }

            return total;
        }

        return total - leftOver + buf.length;
    }

    /**
     * return the size of the output buffer required for an update
     * an input of len bytes.
     *
     * @param len the length of the input.
     * @return the space required to accommodate a call to update
     * with len bytes of input.
     */
    @Override
    public int getUpdateOutputSize(
        int len)
    {
        int total = len + bufOff;
        int leftOver = total % buf.length;

        // A whole number of blocks still holds the last one back for doFinal: total 32 yields 16,
        // and total 0 yields 0.
        if (leftOver == 0)
        {
            return Math.max(0, total - buf.length);
        }

        return total - leftOver;
    }

    /**
     * process a single byte, producing an output block if neccessary.
     *
     * @param in the input byte.
     * @param out the space for any output that might be produced.
     * @param outOff the offset from which the output will be copied.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there isn't enough space in out.
     * @exception IllegalStateException if the cipher isn't initialised.
     */
    @Override
    public int processByte(
        byte      in,
        byte[]  out,
        int     outOff)
        throws DataLengthException, IllegalStateException
    {
        int resultLen = 0;

        // A full buffer is only processed when another byte arrives, so a full last block is
        // always left for doFinal.
        if (bufOff == buf.length)
        {
            resultLen = cipher.processBlock(buf, 0, out, outOff);
            bufOff = 0;
        }

        buf[bufOff++] = in;

        return resultLen;
    }

    /**
     * process an array of bytes, producing output if necessary.
     *
     * @param in the input byte array.
     * @param inOff the offset at which the input data starts.
     * @param len the number of bytes to be copied out of the input array.
     * @param out the space for any output that might be produced.
     * @param outOff the offset from which the output will be copied.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there isn't enough space in out.
     * @exception IllegalStateException if the cipher isn't initialised.
     */
    @Override
    public int processBytes(
        byte[]      in,
        int     inOff,
        int     len,
        byte[]    out,
        int     outOff)
        throws DataLengthException, IllegalStateException
    {
        if (len < 0)
        {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }

        int blockSize = getBlockSize();
        int length = getUpdateOutputSize(len);

        if (length > 0)
        {
            // This check runs before any state changes, so a short output array leaves the buffer
            // untouched.
            if ((outOff + length) > out.length)
            {
                throw new OutputLengthException("output buffer too short");
            }
        }

        int resultLen = 0;
        int gapLen = buf.length - bufOff;

        // Strictly greater: input that only fills the gap stays buffered.
        if (len > gapLen)
        {
            System.arraycopy(in, inOff, buf, bufOff, gapLen);

            resultLen += cipher.processBlock(buf, 0, out, outOff);

            bufOff = 0;
            len -= gapLen;
            inOff += gapLen;

            // Again strictly greater, so the final full block of input is copied into the buffer
            // rather than processed here.
            while (len > buf.length)
            {
                resultLen += cipher.processBlock(in, inOff, out, outOff + resultLen);

                len -= blockSize;
                inOff += blockSize;
            }
        }

        System.arraycopy(in, inOff, buf, bufOff, len);

        bufOff += len;

        return resultLen;
    }

    /**
     * Process the last block in the buffer.
     *
     * @param out the array the block currently being held is copied into.
     * @param outOff the offset at which the copying starts.
     * @return the number of output bytes copied to out.
     * @exception DataLengthException if there is insufficient space in out for
     * the output, or the input is not block size aligned and should be.
     * @exception IllegalStateException if the underlying cipher is not
     * initialised.
     * @exception InvalidCipherTextException if padding is expected and not found.
     */
    @Override
    public int doFinal(
        byte[]    out,
        int   outOff)
        throws DataLengthException, IllegalStateException, InvalidCipherTextException
    {
        int blockSize = cipher.getBlockSize();
        int resultLen = 0;

        if (forEncryption)
        {
            // A full buffer is flushed first, because padding always adds at least one byte and
            // then needs a second block.
            if (bufOff == blockSize)
            {
                if (outOff + 2 * blockSize > out.length)
                {
                    reset();
                    throw new OutputLengthException("output buffer too short");
                }

                resultLen = cipher.processBlock(buf, 0, out, outOff);
                bufOff = 0;
            }

            // bufOff is below blockSize here, so 1 to blockSize pad bytes are written.
            padding.addPadding(buf, bufOff);
            resultLen += cipher.processBlock(buf,0, out, outOff + resultLen);

            reset();
        }
        else
        {
            if (bufOff == blockSize)
            {
                // Decrypts in place, so the padding is checked before anything is copied to out.
                resultLen = cipher.processBlock(buf, 0, buf, 0);

                bufOff = 0;
            }
            else
            {
                reset();

                throw new DataLengthException("last block incomplete in decryption");
            }

            try
            {
                // Block length minus pad count. A padding failure throws before out is written.
                resultLen -= padding.padCount(buf);
                System.arraycopy(buf, 0, out, outOff, resultLen);
            }
            finally
            {
                // Runs even when removePadding throws, so the cipher is ready for reuse.
                reset();
            }
        }

        return resultLen;
    }
}
