/*
 * Builds an AES encrypt and decrypt cipher pair from a key that subclasses supply through loadKey,
 * ignoring the encoded key argument. deriveKey ignores its input too and returns 16 fresh random
 * bytes on each call.
 */
package com.soltefen.mobile.dal;

import android.annotation.SuppressLint;
import android.content.Context;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public abstract class RolledKeyCipherProvider implements CipherProvider {

    public static final Logger log = LoggerFactory.getLogger(RolledKeyCipherProvider.class);

    /**
     * Both ciphers are initialised with the same loadKey result, so whatever this pair encrypts it
     * can also decrypt.
     */
    @Override
    @SuppressLint("GetInstance")
    public ByteCipher createCipher(Context c, String encodedKey) {
        Cipher encryptCipher = null;
        Cipher decryptCipher = null;
        // loadKey runs outside the try, so any exception it throws goes to the caller without
        // being logged here.
        Key key = loadKey(c);
        try {
            encryptCipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);

        } catch (GeneralSecurityException e) {
            log.logException('e', "Failed creating AES Cipher encryption object using rolled key", e);
        }
        return new CipherEncryptor(encryptCipher, decryptCipher);
    }

    @Override
    public byte[] deriveKey(String keyMaterial) {
        return ((SecretKeySpec)generateRandomKey()).getEncoded();
    }

    public SecretKey generateRandomKey() {
        SecureRandom r = new SecureRandom();
        // 16 bytes from SecureRandom give a 128-bit AES key.
        byte[] keyAsBytes = new byte[16];
        r.nextBytes(keyAsBytes);
        return new SecretKeySpec(keyAsBytes, "AES");
    }

    public abstract SecretKey loadKey(Context c);
}
