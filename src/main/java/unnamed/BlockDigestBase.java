/*
 * Digest skeleton that gathers input into 4-byte words and hands each full word to processBlock.
 * On finish it pads, passes the bit length to processLength and then calls processFinal.
 * Subclasses supply these three hooks, while the base keeps the byte count and the partial word.
 */
package unnamed;

import org.bouncycastle.crypto.ExtendedDigest;

public abstract class BlockDigestBase
    implements ExtendedDigest
{
    private long byteCount;
    private byte buffer[];
    private int bufferPos;

    protected BlockDigestBase()
    {
        buffer = new byte[4];
        bufferPos = 0;
    }

    @Override
    public final void update(byte input[], int offset, int length)
    {
        for (; bufferPos != 0 && length > 0; length--)
            update(input[offset++]);

        do
        {
            // The test is strictly greater, so up to 4 trailing bytes always take the byte path;
            // e.g. 9 bytes into an empty buffer give two words and then 1 buffered byte.
            if (length <= buffer.length)
                break;
            processBlock(input, offset);
            offset += buffer.length;
            length -= buffer.length;
            byteCount += buffer.length;
        } while (true);
        for (; length > 0; length--)
            update(input[offset++]);

    }

    @Override
    public void reset()
    {
        byteCount = 0L;
        bufferPos = 0;
        for (int i = 0; i < buffer.length; i++)
            buffer[i] = 0;

    }

    @Override
    public final void update(byte input)
    {
        buffer[bufferPos++] = input;
        if (bufferPos == buffer.length)
        {
            processBlock(buffer, 0);
            bufferPos = 0;
        }
        byteCount++;
    }

    @Override
    public final int getByteLength()
    {
        return 64;
    }

    public final void finish()
    {
        // The bit length is taken before padding, so 5 bytes give 40. A 0x80 byte and then zeros
        // complete the current word, so 5 bytes end up as two words.
        long bitLength = byteCount << 3;
        update((byte)-128);
        for (; bufferPos != 0; update((byte)0));
        processLength(bitLength);
        processFinal();
    }

    protected abstract void processFinal();

    protected abstract void processLength(long l);

    protected abstract void processBlock(byte abyte0[], int i);
}
