/*
 * The lightweight crypto library's asymmetric block cipher under its renamed name (BouncyCastle's
 * AsymmetricBlockCipher, in the J2ME copy the RSA engine is written against).
 */
package unnamed;

public interface AsymmetricBlockCipher {

    int getInputBlockSize();

    int getOutputBlockSize();

    void init(boolean forEncryption, CipherParameters parameters);

    byte[] processBlock(byte[] input, int offset, int length);
}
