/*
 * Builds AES ciphers from a base64 key string: toSecretKey decodes the string into raw key bytes,
 * and createCipher initialises an encrypting Cipher with them, adds a decrypting one only when the
 * decryption flag is set, and wraps both in a CipherEncryptor.
 */
package com.soltefen.mobile.dal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.soltefen.mobile.exceptions.EncryptionException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesCipherProvider loads a base64 encoded key and uses it to instantiate Cipher objects.
 */

public class AesCipherProvider implements CipherProvider {

    public static final Logger log = LoggerFactory.getLogger(AesCipherProvider.class);
    /**
     * When false, the decrypt cipher stays null, so the returned CipherEncryptor throws
     * EncryptionException on every decrypt call.
     */
    public final boolean decryptionEnabled;

    public AesCipherProvider(boolean decryptionEnabled) {
        this.decryptionEnabled = decryptionEnabled;
    }

    @Override
    @SuppressLint("GetInstance")
    public ByteCipher createCipher(Context c, String encodedKey) {
        Cipher encryptCipher, decryptCipher = null;
        try {
            SecretKey key = toSecretKey(encodedKey);
            encryptCipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            if (decryptionEnabled) {
                decryptCipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
                decryptCipher.init(Cipher.DECRYPT_MODE, key);
            }
            return new CipherEncryptor(encryptCipher, decryptCipher);
        } catch (GeneralSecurityException e) {
            // Any key or algorithm failure is logged and rethrown as EncryptionException, so no
            // half-built pair is returned.
            log.logException('e', "Failed creating AES Cipher encryption object", e);
            throw new EncryptionException(e);
        }
    }

    @Override
    public byte[] deriveKey(String keyMaterial) {
        return ((SecretKeySpec) toSecretKey(keyMaterial)).getEncoded();
    }

    public final SecretKey toSecretKey(String encodedKey) {
        // The decoded length sets the key size; for example, 24 base64 characters decode to 16
        // bytes for AES-128, and a length AES rejects fails at init in createCipher.
        byte[] keyBytes = Base64.decode(encodedKey, Base64.DEFAULT);
        return new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
    }
}
