/*
 * Encrypts and decrypts strings with AES in GCM mode, using a key held in the Android Keystore and
 * hex text for both ciphertext and IV. generateKey must run before encrypt or decrypt. It loads or
 * creates the keystore key under a fixed alias, sets the IV, and returns that IV as hex so the
 * caller can keep it. encrypt and decrypt share the secretKey and AES_IV fields, so every call
 * uses the same key and IV until generateKey runs again.
 */
package com.renvetro.mobile.framework.storage.room.util;

import app.logging2.Logger2;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.renvetro.mobile.framework.storage.room.base.IRoomSecurityHelper;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class RoomSecurityHelper implements IRoomSecurityHelper {

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    private static final String KEY_ALIAS="room_db_aes";
    private static final String AndroidKeyStore="AndroidKeyStore";
    private static final String AES_MODE="AES/GCM/NoPadding";
    private SecretKey secretKey;
    private byte[] AES_IV;

    private String  byteArrayToHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF stops sign extension. Byte -1 gives v = 255 and the pair "FF"
            // rather than a negative array index, and 0x3F gives "3F".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        // Each pair of characters makes one byte, high digit first: "3F" gives (3 << 4) + 15 = 63.
        // An odd-length string throws when the missing second digit is read.
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    @Override
    public String decrypt(String data) {
        Logger2.debug("decrypting with AES KEY .....");
        try {
            Cipher mCipher= Cipher.getInstance(AES_MODE);
            // doFinal checks the 128-bit tag, so ciphertext that was altered, or made with another
            // key or IV, fails and null is returned.
            mCipher.init(Cipher.DECRYPT_MODE,secretKey,new GCMParameterSpec(128,AES_IV));
            byte[] decrypted = mCipher.doFinal(hexStringToByteArray(data));
            String decryptedResponse = new String(decrypted);
            return decryptedResponse;
        }catch(Exception e){
            Logger2.error(e.getMessage());
        }
        return null;
    }

    @Override
    public String encrypt(String data) {
        Logger2.debug("encrypting with AES KEY .....");
        try {
            Cipher mCipher = Cipher.getInstance(AES_MODE);
            mCipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, AES_IV));
            // Both data.getBytes here and new String in decrypt use the platform default charset.
            // The hex output holds the ciphertext plus the 16-byte tag: 5 input bytes give 21
            // bytes, or 42 characters.
            byte[] encryptedBytes = mCipher.doFinal(data.getBytes());
            return byteArrayToHexString(encryptedBytes);
        } catch(Exception e){
           Logger2.error(e.getMessage());
        }
        return null;
    }

    @Override
    public String generateKey(String ivHex) {
        try {
            Logger2.debug("Generating AES KEY .....");
            KeyStore keyStore =  KeyStore.getInstance(AndroidKeyStore);
            // load(null) initializes the Android Keystore so that its aliases can be queried.
            keyStore.load(null);
            KeyGenerator mKeyGenerator ;
            if (!(keyStore.containsAlias(KEY_ALIAS))){
                Logger2.debug("keyStore doesnt contain KEY_ALIAS .....");
                mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);
                // Turning off randomized encryption lets encrypt supply its own IV to this key.
                mKeyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .setUserAuthenticationRequired(false)
                        .build());
                mKeyGenerator.generateKey();
                // On first creation, a fresh random 12-byte IV is made and returned as 24 hex
                // characters; the ivHex argument is ignored in this branch.
                AES_IV=new byte[12];
                secretKey=(SecretKey) keyStore.getKey(KEY_ALIAS,null);
                SecureRandom random=new SecureRandom();
                random.nextBytes(AES_IV);
                ivHex=byteArrayToHexString(AES_IV);
                return ivHex;
            }
            else {
                Logger2.debug("keyStore contains KEY_ALIAS .....");
                // When ivHex is null, the all-zero 12-byte IV that rows stored so far were
                // encrypted with is used, and it is returned as hex so the caller can store it.
                if(ivHex==null) {
                   AES_IV = new byte[12];
                   ivHex = byteArrayToHexString(AES_IV);
                }
                else
                   AES_IV = hexStringToByteArray(ivHex);
                secretKey=(SecretKey) keyStore.getKey(KEY_ALIAS,null);
                return ivHex;
            }
        } catch(Exception e){
            // Any keystore or key-generation failure is logged and the method returns null.
            Logger2.error(e.getMessage());
        }
        return null;
    }
}
