/*
 * Declares cryptographic operations over named key entries: building ciphers and signatures,
 * deriving keys from a secret and salt, encrypting, decrypting, hashing and signing data, and
 * checking, loading, deleting or resetting entries. Loading an entry is callback-based and reports
 * either a KeyDescriptor or an error through TokenCallback.
 */
package crypto3;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public interface CryptoService {

    /**
     * Pairs a key alias with its algorithm name; both fields are set once in the constructor and
     * only read afterwards.
     */
    public static class KeyDescriptor {
        private String alias;
        private String algorithm;

        public KeyDescriptor(String alias, String algorithm) {
            this.alias = alias;
            // The algorithm is stored lower-cased, so "RSA" and "rsa" give equal getAlgorithm
            // results; a null algorithm throws NullPointerException here.
            this.algorithm = algorithm.toLowerCase();
        }

        public String getAlias() {
            return this.alias;
        }

        public String getAlgorithm() {
            return this.algorithm;
        }
    }

    public interface TokenCallback {
        void onError(com.ts.common.api.core.Error error);

        void onSuccess(KeyDescriptor keyDescriptor);
    }

    boolean canUseBiometric(boolean promptForActivation, boolean useBiometric);

    Cipher createCipher(String purpose);

    Signature createSignature(String alias);

    SecretKey deriveKey(char[] secret, byte[] salt, int iterations, int keySize);

    String decryptBytes(byte[] encryptedData, SecretKey secretKey, boolean includeNonce);

    String decryptData(String provider, byte[] encryptedData);

    void deleteKey(String key);

    String doFinalToString(Cipher cipher, byte[] data);

    String encryptData(String dataToEncrypt, byte[] secretKey);

    byte[] encryptSecretKey(String alias, SecretKey secretKey, boolean promptForActivation);

    String encryptWithPublicKey(PublicKey publicKey, byte[] data);

    Boolean isAvailable();

    String hashData(String dataToHash, byte[] secretKey);

    boolean hasKey(String key);

    String normalizeAlias(String alias);

    void loadEntry(String alias, TokenCallback callback, boolean useBiometric, boolean returnNewKey);

    /**
     * Only getPublicKey declares checked exceptions; every other method here declares none.
     */
    PublicKey getPublicKey(String key) throws GeneralSecurityException, IOException;

    byte[] loadSecret(String alias);

    Long getTimestamp();

    String signData(Signature signature, byte[] data);

    void reset();
}
