/*
 * The lightweight crypto library's buffered wrapper of an asymmetric block cipher under its renamed name
 * (BouncyCastle's BufferedAsymmetricBlockCipher, in the J2ME copy): it hands the block to the wrapped
 * engine.
 */
package unnamed;

public final class BufferedModeCipher implements Cipher {

    private final AsymmetricBlockCipher engine;

    public BufferedModeCipher(AsymmetricBlockCipher engine) {
        this.engine = engine;
    }

    @Override
    public void init(boolean forEncryption, CipherParameters parameters) {
        engine.init(forEncryption, parameters);
    }

    @Override
    public byte[] processBlock(byte[] input, int offset, int length) {
        return engine.processBlock(input, offset, length);
    }
}
