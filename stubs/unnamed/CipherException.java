/*
 * The lightweight crypto library's data-length error under its renamed name (BouncyCastle's
 * DataLengthException, in the J2ME copy): the input does not fit the cipher block.
 */
package unnamed;

public class CipherException extends RuntimeException {

    public CipherException(String message) {
        super(message);
    }
}
