package com.soltefen.mobile.dal;

import com.soltefen.mobile.exceptions.EncryptionException;

/**
 * Generic byte array encryption.
 */
public interface ByteCipher {

    /**
     * Encrypts the provided input array and returns the encrypted result as byte array.
     * @param input the byte array to be encrypted.
     * @return encrypted input as byte array.
     * @throws EncryptionException will be thrown in case an error occurred during the encryption phase.
     */
    byte[] encrypt(byte[] input)throws EncryptionException;

    /**
     * Decrypts the provided string input and returns the decrypted result as a byte array.
     * @param input encrypted string.
     * @return the decrypted result as byte array.
     * @throws EncryptionException will be thrown in case an error occurred during the decryption phase.
     */
    byte[] decrypt(String input)throws EncryptionException;
}
