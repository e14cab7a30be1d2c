package crypto2;

import java.math.BigInteger;

/**
 * Key provider that also splits a BigInteger form of the key into chunks.
 */
public interface BigIntegerKeyProvider extends KeyProvider {

    /**
     * Splits the key into valid Integer chunks.
     *
     * @param keyAsInteger The key to be interpreted as Integer.
     * @return An array of Integer chunks derived from the key.
     */
    BigInteger[] splitIntoChunks(BigInteger keyAsInteger);
}
