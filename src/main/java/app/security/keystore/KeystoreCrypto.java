/*
 * Wraps the Android Keystore so callers can create, check, delete and use keys named by a string
 * alias: RSA pairs for encryptRsa and decryptRsa, AES-GCM keys for encryptAesGcm and
 * decryptAesGcm, and EC signing pairs for signEcdsa. Every keystore method opens and loads
 * "AndroidKeyStore" itself, so no state is shared between calls. The one order that matters is
 * that the matching create method must have run for an alias before that alias is used. Most
 * keystore methods log a failure and return null or false instead of throwing, while signEcdsa and
 * createEcSigningKeyPair rethrow. The nested holder class passes a single BigInteger to and from
 * a_2.
 */
package app.security.keystore;

import logging.AppLog;

import serialization.ByteSerializable2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Pair;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.a_2;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.security.auth.x500.X500Principal;

public final class KeystoreCrypto {
    /**
     * Tag passed to every AppLog call in this class.
     */
    private final static String logTag = "a";


    /**
     * Reverses encryptRsa using the private half of the pair made by createRsaKeyPair. It returns
     * null on any failure, for example when the alias is missing: getEntry then yields null,
     * getPrivateKey throws a NullPointerException, and the catch block swallows it.
     */
    public static byte[] decryptRsa(String sKeyName
            ,byte [] encPassword
    ) {

        byte [] decryptedKey = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded before entries can be read, and it takes
            // no stream or password, hence null.
            keyStore.load(null);
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(sKeyName, null);

            Cipher decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            decryptedKey = decryptCipher.doFinal(encPassword);
            AppLog.debug(logTag, "successfully decrypted with keypair using TEE");
        } catch (Exception e) {
            AppLog.error(logTag, "failed to decrypt with TEE key pair");
        }

        return decryptedKey;
    }

    /**
     * The iv argument must be the second element of the Pair from encryptAesGcm, and encPassword
     * must be the first. A wrong IV, a wrong key or altered bytes makes the tag check fail inside
     * doFinal, and the method then returns null.
     */
    public static byte[] decryptAesGcm(String sKeyName, byte [] iv, byte [] encPassword
    ) {

        byte [] decryptedKey = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            SecretKey secretKey = (SecretKey) keyStore.getKey(sKeyName, null);
            Cipher decryptCipher = Cipher.getInstance("AES/GCM/NoPadding");

            // The 128-bit (16-byte) tag length has to match the tag that encryption appended to
            // the end of the ciphertext.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, spec);

            decryptedKey = decryptCipher.doFinal(encPassword);

            AppLog.debug(logTag, "successfully decrypted with tee");
        } catch (Exception e) {
            AppLog.errorWithCause(logTag, "failed to encrypt with TEE", e);
        }

        return decryptedKey;
    }




    /**
     * Nothing happens when the alias is absent. Errors are logged and swallowed, so the caller
     * cannot tell whether a delete failed.
     */
    public static void deleteKey(String keyName) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias(keyName)) {
                keyStore.deleteEntry(keyName);
                AppLog.debug(logTag, "deleted AndroidKeystore entry for token " + keyName);
            }
        } catch (Exception e) {
            AppLog.error(logTag, "failed to remove token sign key" + e.getMessage());
        }
    }






    /**
     * Only the public key from the entry's certificate is needed. With a 2048-bit key, PKCS#1 v1.5
     * padding limits the input to 256 − 11 = 245 bytes; longer input throws inside doFinal, and
     * the method returns null.
     */
    public static byte[] encryptRsa(String sKeyName
                , byte[] myAes256
    ) {
        byte[] encryptedAes256 = null;

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

            keyStore.load(null);
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(sKeyName, null);

            Cipher encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());
            encryptedAes256 = encryptCipher.doFinal(myAes256);

            AppLog.debug(logTag, "successfully encrypted with keypair using TEE");
        } catch (Exception e) {
            AppLog.error(logTag, "failed to encrypt with TEE key pair");
        }

        return encryptedAes256;
    }

    /**
     * Returns a Pair whose first element is the ciphertext with the GCM tag appended and whose
     * second is the IV. It returns null on failure. Both elements are needed later by
     * decryptAesGcm.
     */
    @SuppressLint("NewApi")
    public static Pair<byte[], byte[]> encryptAesGcm(String sKeyName, byte[] data) {

        byte[] encryptedBytes = null;
        Pair<byte[], byte[]> result = null;

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey secretKey = (SecretKey) keyStore.getKey(sKeyName, null);

            Cipher encryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher generates a fresh one on each call. By default the
            // Android Keystore rejects caller-chosen IVs for encryption with such keys, and getIV
            // below reads back the generated one.
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, new SecureRandom());

            encryptedBytes = encryptCipher.doFinal(data);
            byte[] iv = encryptCipher.getIV();
            result = new Pair<>(encryptedBytes, iv);
        } catch (Exception e) {
            AppLog.errorWithCause(logTag, "failed to encrypt with TEE, retrying", e);
        }

        return result;
    }




    /**
     * Returns a random (version 4) UUID in its 36-character text form.
     */
    public static final String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    /**
     * Generates a 2048-bit RSA pair under the alias, with a self-signed certificate. The method
     * returns true only when generateKeyPair yields a pair, and false when anything throws.
     */
    @SuppressLint("NewApi")
    public static boolean createRsaKeyPair(String sKeyName
            , Context appContext
    ) {
        boolean genKeyPair = false;

        final Context appCtx = appContext;
        try {
            Calendar rightNow = new GregorianCalendar();
            Calendar endDate = new GregorianCalendar();
            // The certificate is valid from now until the same moment three years later.
            endDate.add(Calendar.YEAR, 3);

            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(appCtx)
                    .setAlias(sKeyName)
                    .setKeySize(2048)
                    .setSerialNumber(BigInteger.valueOf(1337))
                    .setSubject(new X500Principal("CN=dyadic"))
                    .setStartDate(rightNow.getTime())
                    .setEndDate(endDate.getTime())
                    .build();

            keyPairGenerator.initialize(spec);

            KeyPair kp = keyPairGenerator.generateKeyPair();

            if (kp != null) {
                genKeyPair = true;
                AppLog.debug(logTag, "successfully created enc / dec keypair in TEE");
            } else {
                AppLog.debug(logTag, "failed to create enc / dec keypair in TEE");
            }

        } catch (Exception ex) {
            AppLog.errorWithCause(logTag, "failed to generate keypair in TEE", ex);
        }

        return genKeyPair;
    }

    /**
     * The key is limited to GCM, no padding and encrypt/decrypt, which matches the
     * "AES/GCM/NoPadding" transformation of the two AES methods. A mismatch would be rejected at
     * Cipher.init. Because genKey starts as true, the method returns false only when generation
     * throws.
     */
    @SuppressLint("NewApi")
    public static boolean createAesKey(String sKeyName
    ) {
        boolean genKey = true;

        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance( KeyProperties.KEY_ALGORITHM_AES
                    , "AndroidKeyStore");

            keyGenerator.init(new KeyGenParameterSpec.Builder(sKeyName
                    , KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setKeySize(256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());

            Key key = keyGenerator.generateKey();

            if (key != null) {
                genKey = true;
                AppLog.debug(logTag, "successfully created secret key in TEE");
            }
        } catch (Exception ex) {
            genKey = false;
            AppLog.errorWithCause(logTag, "failed to create private key in TEE", ex);
        }

        return genKey;
    }


    /**
     * Returns false both when the alias is absent and when the keystore cannot be opened.
     */
    public static  boolean hasKey(String sKeyName
    ) {
        boolean hasKey = false;

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            hasKey = keyStore.containsAlias(sKeyName);
        } catch (Exception ex) {
            AppLog.error(logTag, "failed to check if key exists");
        }
        return hasKey;
    }


    /**
     * Signs with the private key from createEcSigningKeyPair, using SHA256withECDSA, which matches
     * the SHA-256 digest authorised in that key's spec. The result is a DER-encoded signature. It
     * returns null when the alias has no key, and every other failure propagates to the caller.
     */
    public static byte[] signEcdsa(String alias, byte[] dataBytes
    ) throws Throwable {
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance("AndroidKeyStore");

            ks.load(null);
            // getKey returns null for an unknown alias. A key that is not a PrivateKey throws a
            // ClassCastException here, which is rethrown.
            PrivateKey key = (PrivateKey) ks.getKey(alias, null);

            if (key != null) {
                Signature s = null;
                s = Signature.getInstance("SHA256withECDSA");
                s.initSign(key);
                s.update(dataBytes);
                AppLog.debug(logTag, "successfully signed with AndroidKeyStore");
                byte[] signature = s.sign();
                return signature;
            }

            AppLog.warn(logTag, "Not an instance of a PrivateKeyEntry");
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Strip leading zero bytes
     */
    private static byte[] stripLeadingZeros(byte[] bytes) {
        // BigInteger.toByteArray prepends a 0x00 sign byte when a positive value's top bit is set,
        // so a 32-byte coordinate starting 0x9F comes back as 33 bytes. For example, {0,0,5} gives
        // i = 2 and returns {5}, while {0} and an empty array are returned as they are.
        int i = 0;

        // Keep at least one byte
        while (i < (bytes.length - 1) && bytes[i] == 0) {
            ++i;
        }

        // The same array comes back, not a copy, when there is nothing to strip.
        if (i == 0) {
            return bytes;
        }

        byte[] trimmed = new byte[bytes.length - i];
        System.arraycopy(bytes, i, trimmed, 0, trimmed.length);

        return trimmed;
    }




    /**
     * A length of 0 yields an empty array, and a negative length throws
     * NegativeArraySizeException.
     */
    public static byte[] randomBytes(int len) {
        SecureRandom rand = new SecureRandom();
        byte[] bytes = new byte[len];
        rand.nextBytes(bytes);
        return bytes;
    }


    /**
     * Creates a 256-bit EC pair (the P-256 curve) that may only sign with SHA-256, and returns the
     * public key encoded by encodeEcPoint. The private key stays under the alias for signEcdsa.
     * Exceptions propagate.
     */
    @SuppressLint("NewApi")
    public static byte[] createEcSigningKeyPair(String sKeyName, Context appContext
    ) throws Throwable {
        AppLog.debug(logTag, "generating signing keypair in TEE");
        KeyPair kp = null;

        final Context appCtx = appContext;
        try {
            Calendar rightNow = new GregorianCalendar();
            Calendar endDate = new GregorianCalendar();
            endDate.add(Calendar.YEAR, 3);

            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_EC
                    , "AndroidKeyStore");

            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(sKeyName
                    , KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setKeySize(256)
                    .build();
            keyPairGenerator.initialize(spec);
            kp = keyPairGenerator.generateKeyPair();
            ECPublicKey pub = (ECPublicKey) kp.getPublic();

            AppLog.debug(logTag, "successfully created sign keypair in TEE with keyguard protection");
            byte[] ecIesIvKey = null;
            ecIesIvKey = encodeEcPoint(pub);
            return ecIesIvKey;
        } catch (Throwable e) {
            throw e;
        }
    }


    /**
     * Builds the uncompressed point 0x04 || X || Y, with each coordinate padded to the field
     * length. For P-256, fieldBits 256 gives (256 + 7) >> 3 = 32 bytes each, so the result is 65
     * bytes; a 521-bit field would round up to 66 bytes per coordinate.
     */
    private static byte[] encodeEcPoint(ECPublicKey key) {
        ECPoint point = key.getW();
        int fieldBits = key.getParams().getCurve().getField().getFieldSize();
        int fieldBytes = (fieldBits + 7) >> 3;

        byte[] x = stripLeadingZeros(point.getAffineX().toByteArray());
        byte[] y = stripLeadingZeros(point.getAffineY().toByteArray());

        // A coordinate that is still longer than the field after stripping cannot fit in its slot.
        if (x.length > fieldBytes || y.length > fieldBytes) {
            throw new RuntimeException("Point coordinates do not match field size");
        }

        // Copy with left padding

        byte[] encoded = new byte[1 + 2 * fieldBytes];
        encoded[0] = 0x04; // Uncompressed
        // Each coordinate is right-aligned. For example, a 31-byte x starts at offset 1 + 32 − 31
        // = 2, so offset 1 stays zero as padding.
        System.arraycopy(x, 0, encoded, 1 + fieldBytes - x.length, x.length);
        System.arraycopy(y, 0, encoded, 1 + 2 * fieldBytes - y.length, y.length);

        return encoded;
    }


    /**
     * Keeps one BigInteger in a field. encodeValue stores its argument there before calling a_2.l,
     * and decodeBytes returns whatever the field holds after a_2.j returns. Because both go
     * through the shared field, one instance should not be used by two threads at once.
     */
    public static class DyadicBigIntHolder implements ByteSerializable2 {

        private BigInteger value = null;

        public byte[] encodeValue(BigInteger val)
                throws ErrorException {
            this.value = val;
            return a_2.l(this);
        }

        public BigInteger decodeBytes(byte[] buf)
                throws ErrorException {
            a_2.j(this, buf);
            return value;
        }

        @Override
        public void serialize(a_2 bc)
                throws ErrorException {
            // Replaces the held value with the result of bc.h applied to it.
            value = bc.h(value);
        }


    }


}
