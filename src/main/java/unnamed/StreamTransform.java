/*
 * Contract for a byte transform that is initialised with cipher parameters, fed input in pieces
 * and finished into a caller's buffer, with getOutputSize to size that buffer.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;

public interface StreamTransform
{
    public abstract int getOutputSize();
    public abstract int doFinal(byte output[], int offset)
        throws DataLengthException, IllegalStateException;
    public abstract void init(CipherParameters cipherparameters)
        throws IllegalArgumentException;
    public abstract void processBytes(byte input[], int offset, int length)
        throws DataLengthException, IllegalStateException;
}
