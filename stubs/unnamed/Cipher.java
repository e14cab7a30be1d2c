/*
 * The lightweight crypto library's cipher type under its renamed name, as the OCRA token uses it: set up
 * with a direction and a key, then one block processed.
 */
package unnamed;

public interface Cipher {

    void init(boolean forEncryption, CipherParameters parameters);

    byte[] processBlock(byte[] input, int offset, int length);
}
