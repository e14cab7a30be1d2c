/*
 * Wraps a pair of already-initialised ciphers behind byte, text and base64 operations. encrypt and
 * decrypt run doFinal on their cipher and turn padding or block-size failures into
 * EncryptionException. The string and base64 methods convert to and from bytes around those two
 * calls. Null input yields null, but the decrypt paths first throw when no decrypt cipher was
 * given.
 */
package com.soltefen.mobile.dal;

import android.util.Base64;

import com.soltefen.mobile.exceptions.EncryptionException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.nio.charset.Charset;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class CipherEncryptor implements ByteCipher {

    public static final Logger log = LoggerFactory.getLogger(CipherEncryptor.class);
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public final Cipher encryptCipher;
    public final Cipher decryptCipher;


    public CipherEncryptor(Cipher encryptCipher, Cipher decryptCipher) {
        // A single null cipher is accepted, and the decrypt methods check decryptCipher before
        // using it.
        if (encryptCipher == null && decryptCipher == null) {
            throw new NullPointerException("Cipher encryption expected at least an encryption cipher");
        }
        this.encryptCipher = encryptCipher;
        this.decryptCipher = decryptCipher;
    }

    @Override
    public byte[] encrypt(byte[] data) throws EncryptionException {
        if (data == null) {
            return null;
        }
        try {
            log.log('d', "About to encrypt %d bytes", data.length);
            // doFinal handles a whole message and resets the cipher for the next call; with PKCS5
            // padding, 10 input bytes give 16 output bytes and 16 give 32.
            byte[] result = this.encryptCipher.doFinal(data);
            if (log.isLogEnabled()) {
                log.log('d', "Size before encryption %d; size after encryption %d", data.length, result.length);
            }
            return result;
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            log.log('e', "failed encrypting %d bytes", data.length);
            throw new EncryptionException(e);
        }
    }

    public String encryptString(String data) throws EncryptionException {
        if (data == null) {
            return null;
        }
        // Text is encoded as UTF-8 before encryption, so the ciphertext does not depend on the
        // device charset.
        byte[] encryptData = encrypt(data.getBytes(UTF8));
        String payloadToSend;
        try {
            // NO_WRAP keeps the base64 output free of line breaks, and encoding failures are
            // rethrown as EncryptionException.
            payloadToSend = Base64.encodeToString(encryptData, Base64.NO_WRAP);
        } catch (RuntimeException e) {
            throw new EncryptionException(e);
        }
        log.log('d', "data encrypted and encoded to base 64. successfully new block : %d", payloadToSend.length());
        return payloadToSend;
    }

    public String encryptToBase64(byte[] data) throws EncryptionException {
        if (data == null) {
            return null;
        }
        byte[] encryptData = encrypt(data);
        String payloadToSend;
        try {
            payloadToSend = Base64.encodeToString(encryptData, Base64.NO_WRAP);
        } catch (RuntimeException e) {
            throw new EncryptionException(e);

        }
        log.log('d', "data encrypted and encoded to base 64. successfully new block : %d", payloadToSend.length());
        return payloadToSend;
    }

    public String decryptFromBase64(String encryptData) throws EncryptionException {
        // This check runs before the null check, so even a null argument throws when decryption is
        // disabled.
        if (this.decryptCipher == null) {
            throw new EncryptionException("Can't decrypt, missing private key");
        }
        if (encryptData == null) {
            return null;
        }
        byte[] bytes;
        try {
            // Malformed base64 becomes an EncryptionException instead of escaping as a runtime
            // exception.
            bytes = Base64.decode(encryptData, Base64.NO_WRAP);
        } catch (RuntimeException e) {
            throw new EncryptionException(e);
        }
        bytes = decrypt(bytes);
        if (bytes != null) {
            // The plaintext bytes are turned into a String with the platform default charset.
            String data = new String(bytes);
            log.log('d', "Data decrypted. successfully data size %d", data.length());
            return data;
        }
        log.log('d', "Failed decrypting data");
        return null;

    }

    public byte[] decrypt(byte[] dataToDecrypt) throws EncryptionException {
        if (this.decryptCipher == null) {
            throw new EncryptionException("Can't decrypt, missing private key");
        }
        if (dataToDecrypt == null) {
            return null;
        }
        log.log('d', "About to decrypt %d bytes", dataToDecrypt.length);
        try {
            // A wrong key or corrupted data usually shows up as BadPaddingException, and a length
            // that is not a multiple of 16 as IllegalBlockSizeException; both are logged and
            // rethrown.
            return decryptCipher.doFinal(dataToDecrypt);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            log.log('e', "failed decrypting %d bytes", dataToDecrypt.length);
            throw new EncryptionException(e);
        }
    }

    @Override
    public byte[] encryptText(String data) throws EncryptionException {
        if (data == null) {
            return null;
        }
        // Unlike encryptString, this uses the platform default charset and returns raw ciphertext,
        // not base64.
        return encrypt(data.getBytes());
    }

}
