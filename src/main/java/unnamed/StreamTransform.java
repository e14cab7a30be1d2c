package unnamed;

public interface StreamTransform
{
    public abstract int getOutputSize();
    public abstract int doFinal(byte output[], int offset)
        throws CipherException, IllegalStateException;
    public abstract void init(CipherParameters cipherparameters)
        throws IllegalArgumentException;
    public abstract void processBytes(byte input[], int offset, int length)
        throws CipherException, IllegalStateException;
}
