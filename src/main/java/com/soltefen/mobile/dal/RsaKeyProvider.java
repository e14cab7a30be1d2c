/*
 * Builds RSA ciphers from a Base64-encoded key string. The publicKey flag, fixed at construction,
 * chooses X.509 public or PKCS#8 private decoding. createCipher(Context, String) loads the key
 * with loadKey, then uses the static createCipher to build an ECB cipher with OAEP or PKCS#1
 * padding, and wraps the result in a CipherEncryptor. A public key yields only an encrypting
 * cipher, while a private key yields both an encrypting and a decrypting cipher. deriveKey returns
 * the loaded key's encoded bytes.
 */
package com.soltefen.mobile.dal;

import android.content.Context;
import android.util.Base64;

import com.soltefen.mobile.exceptions.EncryptionException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class RsaKeyProvider implements CipherProvider {

    public static final Logger LOG = LoggerFactory.getLogger(RsaKeyProvider.class);
    /**
     * Passed to every cipher init when the padding is "OAEPPadding": SHA-1 digest, MGF1 with
     * SHA-1, and the default empty label.
     */
    public static final OAEPParameterSpec OAEP_PARAMS = new OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
    /**
     * True decodes the payload as an X.509 public key, false as a PKCS#8 private key; it also
     * decides whether a decrypting cipher is built.
     */
    public final boolean publicKey;
    /**
     * Only "OAEPPadding" and "PKCS1Padding" are accepted by the static createCipher; the value is
     * not checked here at construction.
     */
    public final String paddingScheme;

    public RsaKeyProvider(boolean publicKey, String paddingScheme) {
        this.publicKey = publicKey;
        this.paddingScheme = paddingScheme;
    }

    /**
     * The flag must match the payload's real encoding, or the KeyFactory rejects the spec with
     * InvalidKeySpecException.
     */
    public static Key loadKey(String keyPayload, boolean publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] decode = Base64.decode(keyPayload, Base64.DEFAULT);

        EncodedKeySpec keySpec = keySpec(decode, publicKey);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return publicKey ? factory.generatePublic(keySpec) : factory.generatePrivate(keySpec);
    }

    public static EncodedKeySpec keySpec(byte[] decode, boolean isPublicKey) {
        return isPublicKey ? new X509EncodedKeySpec(decode) : new PKCS8EncodedKeySpec(decode);
    }

    public static Cipher createCipher(final int opmode, final Key rsaKey, final String paddingScheme) {
        try {
            // For example, "PKCS1Padding" gives the transformation "RSA/ECB/PKCS1Padding".
            Cipher cipher = Cipher.getInstance(String.format("RSA/ECB/%s", paddingScheme));
            if ("OAEPPadding".equals(paddingScheme)) {
                cipher.init(opmode, rsaKey, OAEP_PARAMS);
            } else if ("PKCS1Padding".equals(paddingScheme)) {
                cipher.init(opmode, rsaKey);
            } else {
                throw new EncryptionException(String.format("Unknown padding scheme %s", paddingScheme));
            }
            return cipher;
        } catch (final GeneralSecurityException e) {
            // Provider failures, such as a missing algorithm or padding or an unusable key, are
            // logged and then wrapped, so callers see only EncryptionException.
            LOG.log('e', "Failed creating Cipher encryption object %s", e.getMessage());
            throw new EncryptionException(e);
        }
    }

    @Override
    public ByteCipher createCipher(final Context context, String keyPayload) {
        try {
            final Key rsaKey = loadKey(keyPayload, publicKey);
            final Cipher encryptCipher;
            final Cipher decryptCipher;
            // A public key only gets an encrypting cipher, and the decrypting slot is passed as
            // null.
            if (publicKey) {  // public is for encryption only
                encryptCipher = createCipher(Cipher.ENCRYPT_MODE, rsaKey, paddingScheme);
                return new CipherEncryptor(encryptCipher, null);
            } else {    // private is for encryption and decryption
                encryptCipher = createCipher(Cipher.ENCRYPT_MODE, rsaKey, paddingScheme);
                decryptCipher = createCipher(Cipher.DECRYPT_MODE, rsaKey, paddingScheme);
                return new CipherEncryptor(encryptCipher, decryptCipher);
            }

        } catch (final NoSuchAlgorithmException | InvalidKeySpecException e) {
            LOG.log('e', "Exception %s when trying to generate public RSA key", e.getMessage());
            throw new EncryptionException("Could not init encryption keys");
        }
    }

    @Override
    public byte[] deriveKey(String keyPayload) {
        try {
            // The payload is decoded again on every call, and the result is not cached.
            return loadKey(keyPayload, publicKey).getEncoded();
        } catch (GeneralSecurityException e) {
            LOG.log('e', "Could not initialize key type %s", publicKey ? "PUBLIC" : "PRIVATE");
            // Failure returns an empty array rather than throwing, so callers must check the
            // length.
            return new byte[]{};
        }
    }
}
