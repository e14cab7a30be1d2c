package crypto2;

import keys.KeyInfo;

/**
 * Exposes whether a key can be used and its KeyInfo.
 */
public interface KeyProvider {

    /**
     * Checks if the key is available for use.
     *
     * @return true if the key is available, otherwise false.
     */
    boolean isAvailable();

    /**
     * Retrieves the key info.
     *
     * @return The KeyInfo object.
     */
    public KeyInfo getKeyInfo();

}
