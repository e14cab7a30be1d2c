/*
 * Holds one key spec and one AES/CBC/PKCS5Padding cipher per instance, which subclasses such as
 * AESDecrypt initialise and run for each operation.
 */
package com.zennotor.util.crypto;

import com.zennotor.vcc.android.VccSystemException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESBase {
    private static final String ALGORITHM_NAME = "AES/CBC/PKCS5Padding";

    final protected SecretKeySpec skeySpec;
    final protected Cipher cipher;

    protected AESBase(byte[] encryptionKey){
        skeySpec = new SecretKeySpec(encryptionKey, ALGORITHM_NAME);
        try {
            // A failed cipher lookup is rethrown as the unchecked VccSystemException, so
            // construction either completes or throws.
            cipher = Cipher.getInstance(ALGORITHM_NAME);
        } catch (Exception e) {
            throw new VccSystemException("Unable to create AESEncrypt", e);
        }
    }
}
