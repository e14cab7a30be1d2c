/*
 * Wraps RsaCoreEngine as an AsymmetricBlockCipher, passing block sizes and block processing
 * through to it.
 */
package unnamed;

public final class RsaEngine implements AsymmetricBlockCipher {
    private RsaCoreEngine core;

    @Override
    public final int getInputBlockSize() {
        return core.getInputBlockSize();
    }

    @Override
    public final int getOutputBlockSize() {
        return core.getOutputBlockSize();
    }

    @Override
    public final void init(boolean b, CipherParameters cipherParameters) {
        // The core is created once and reused by later init calls; the block size methods need
        // init to have run first.
        if (core == null) {
            core = new RsaCoreEngine();
        }
        RsaCoreEngine engine = core;
        // NullKeyParams clears the key; any other parameter type must be CipherKeyParameters or
        // the cast fails.
        if (cipherParameters instanceof NullKeyParams)
            engine.key = null;
        else
            engine.key = (CipherKeyParameters) cipherParameters;
            
        engine.forEncryption=b;
    }

    @Override
    public final byte[] processBlock(byte[] input, int inOff, int inLen) {

        if (core == null) {
            throw new IllegalStateException("RSA engine not initialised");
        }

        BigNumber data = core.convertInput(input, inOff, inLen);
        BigNumber result = core.modPow(data);

        return core.convertOutput(result);
    }
}
