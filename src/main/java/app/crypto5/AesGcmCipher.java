package app.crypto5;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.NativeCrypto;
import com.evderex.mobile.crypto.a_2;
import com.evderex.mobile.crypto.b_2;

import logging.AppLog;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with GCM block mode, using the native cipher with a JCE fallback
 */
public class AesGcmCipher {
    // Log tag
    private static final String TAG = "wg.a";

    /**
     * A non-null nativeCipher selects the native path; every method checks it first, otherwise
     * cipher is used.
     */
    private Cipher cipher;
    private NativeCrypto.CipherContext nativeCipher = null;

    private boolean encrypt;

    // Plaintext returned by the JCE doFinal in verifyTag, if any
    byte[] finalPlain = null;

    /**
     * Constructor for encrypt and decrypt
     *
     * @param encrypt   True for encrypt, False for decrypt
     * @param aesKey    AES key
     * @param iv        Initialization vector
     * @param aadPrefix Optional AAD prefix
     */
    public AesGcmCipher(boolean encrypt, byte[] aesKey, byte[] iv, byte[] aadPrefix) {

        // Each native step runs only if every earlier one returned a non-negative result; the
        // first negative result abandons the native path.
        int result = 1;

        this.encrypt = encrypt;
        // Created before setup is known to work; it is cleared again if any step fails.
        nativeCipher = new NativeCrypto.CipherContext();

        long cipherType = NativeCrypto.CipherContext.gcmType(aesKey.length);
        // A zero type for this key length skips native setup and goes straight to JCE.
        if (cipherType == 0) result = -1;

        // Initialize cipher
        if (result >= 0) {
            result = nativeCipher.init(cipherType, (byte[]) null, (byte[]) null, encrypt ? 1 : 0);
        }
        if (result >= 0) {
            result = nativeCipher.ctrl(9, iv.length, (byte[]) null, 0);
        }
        if (result >= 0) {
            result = nativeCipher.init(0, aesKey, iv, encrypt ? 1 : 0);
        }
        if (result >= 0) {
            result = nativeCipher.setPadding(0);
        }
        // A null AAD prefix and an empty one are treated the same: neither is fed.
        if (result >= 0 && aadPrefix != null && aadPrefix.length > 0) {
            result = nativeCipher.update(null, 0, aadPrefix, 0, aadPrefix.length);
        }

        // Native setup succeeded, so the JCE fallback is never initialised.
        if (result >= 0) return;

        // Native cipher failed, fall back to JCE
        nativeCipher = null;

        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // Tag length is in bits: 96 bits is 12 bytes, matching the finalizeTag(12) calls and
            // the 12-byte tag slots.
            GCMParameterSpec gcmSpec = new GCMParameterSpec(96, iv);
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), gcmSpec);

            if (aadPrefix != null && aadPrefix.length > 0) cipher.updateAAD(aadPrefix);
        } catch (Exception e) {
        }
    }

    /**
     * Encrypt payload for the receiver's public key
     *
     * @param recPoint Receiver's public key
     * @param aad      Additional data
     * @param payload  Payload to encrypt
     * @return Encrypted payload
     */
    public static byte[] encryptPayload(NativeCrypto.Point recPoint, byte[] aad, byte[] payload) {

        // Get payload encoding into array
        NativeCrypto.Curve curve = recPoint.curve;
        // Layout: 1 curve byte, curve.getCompressedLength() bytes for the ephemeral key, a 12-byte IV, ciphertext
        // the same length as the payload, then a 12-byte tag. For a 100-byte payload that is 125 +
        // curve.getCompressedLength() bytes.
        byte[] result = new byte[1 + curve.getCompressedLength() + 12 + payload.length + 12];

        // Set curve
        result[0] = curve.index;

        // Generate ephimery key
        NativeCrypto.EcKey ephKey = new NativeCrypto.EcKey();
        ephKey.generateKey(curve);

        // Compute shared secret
        byte[] sharedSecret = ephKey.computeSharedSecret(recPoint);

        // Write ephemery key
        int offset = 1 + ephKey.getPublicPoint().writeCompressed(result, 1);

        // Create shared secret hash
        byte[] aesKey = b_2.b(sharedSecret);

        // Generate IV
        byte[] iv = new byte[12];
        // A fresh random IV per message, so no IV is reused under one key.
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);

        // Write IV
        System.arraycopy(iv, 0, result, offset, iv.length);
        offset += iv.length;

        // Encrypt Payload
        AesGcmCipher aesCipher = new AesGcmCipher(true, aesKey, iv, aad);
        // NoPadding GCM keeps the ciphertext the same length as the payload, so the offset
        // advances by payload.length.
        aesCipher.processBytes(payload, 0, result, offset, payload.length);

        offset += payload.length;

        // Generate tag
        byte[] tag = aesCipher.finalizeTag(12);
        System.arraycopy(tag, 0, result, offset, 12);

        return result;
    }

    /**
     * Decrypt data and verify its authentication tag
     *
     * @param key       AES key
     * @param encrypted Encrypted data
     * @param iv        IV (12 bytes)
     * @param tag       Authentication tag
     * @param output    Decrypted data target
     * @return True if authenticated, False if not by tag
     */
    public static final boolean decryptPayload(byte[] key, byte[] encrypted, byte[] iv, byte[] tag, byte[] output) {
        // Create cipher
        AesGcmCipher cipher = new AesGcmCipher(false, key, iv, null);

        // Plaintext is written to output before the tag is checked, so callers must discard output
        // when this returns false. Output needs at least encrypted.length bytes.
        cipher.processData(encrypted, 0, output, 0, encrypted.length);
        boolean ok = cipher.verifyTag(tag);
        if (ok && cipher.finalPlain != null) {
            System.arraycopy(cipher.finalPlain, 0, output, encrypted.length - cipher.finalPlain.length, cipher.finalPlain.length);
        }
        return ok;
    }

    /**
     * Unwrap data with MasterKey and RandomKey
     *
     * @param masterKey  MasterKey
     * @param inputData  Serialized wrapped input data
     * @param randomKey  RandomKey
     * @param aad        Additional data
     * @return Object[] {0: outputData, 1: new masterKey}
     * @throws ErrorException If there is an error
     */
    public static final byte[][] wrapKeyAndData(byte[] masterKey, byte[] inputData, byte[] randomKey, byte[] aad) throws ErrorException {
        // Returns {plaintext, rolled master key}. If unwrap throws, nothing is returned.
        byte[][] result = new byte[2][];

        // Unserialize request data
        SecureEnvelope.PayloadReader req = new SecureEnvelope.PayloadReader();
        // inputData is parsed into req before any key is set.
        a_2.j(req, inputData);

        // Unwrap data
        SecureEnvelope env = new SecureEnvelope();

        // The random key must be the one wrapping produced for the request; unwrap needs it to
        // roll the master key.
        env.setMasterKey(masterKey);
        env.setAad(aad);
        env.setRandomKey(randomKey);

        result[0] = env.unwrap(req);

        // Save server final key
        result[1] = env.getMasterKey();

        return result;
    }

    /**
     * Encrypt data with given IV
     *
     * @param aesKey     AES key
     * @param sourceData Source data to encrypt
     * @param iv         IV to use
     * @param targetData Encrypt target data
     * @return Authentication tag
     */
    public static final byte[] encryptWithIv(byte[] aesKey, byte[] sourceData, byte[] iv, byte[] targetData) {

        // Create cipher
        AesGcmCipher cipher = new AesGcmCipher(true, aesKey, iv, null);

        // Encrypt data
        cipher.processBytes(sourceData, 0, targetData, 0, sourceData.length);

        // Generate tag
        byte[] tag = cipher.finalizeTag(12);

        return tag;
    }

    /**
     * Wrap data with MasterKey and a new RandomKey
     *
     * @param masterKey  MasterKey
     * @param inputData  Data to wrap
     * @param aad        Additional data
     * @return Object[] {0: serialized wrapped data, 1: randomKey}
     * @throws Throwable If there is an error
     */
    public static final byte[][] unwrapKeyBundle(byte[] masterKey, byte[] inputData, byte[] aad) throws Throwable {
        // Returns {serialized envelope, random key}; keep the random key to unwrap the reply.
        byte[][] result = new byte[2][];

        // Wrap data
        SecureEnvelope env = new SecureEnvelope();

        env.setMasterKey(masterKey);
        env.setAad(aad);

        result[0] = a_2.l(env.wrap(inputData));

        // Save generated random key
        result[1] = env.getRandomKey();

        return result;
    }

    /**
     * Cipher process update
     */
    private void processUpdate(byte[] input, int inputOffset, byte[] output, int outputOffset,
                               int length) {
        // Shared by processData and processBytes, which behave identically.
        if (nativeCipher != null) {
            nativeCipher.update(output, outputOffset, input, inputOffset, length);
            return;
        }
        try {
            cipher.update(input, inputOffset, length, output, outputOffset);
        } catch (Exception e) {
        }
    }

    /**
     * Verify authentication tag
     *
     * @param tag Authentication tag
     * @return True if ok
     */
    public boolean verifyTag(byte[] tag) {

        if (nativeCipher != null) {
            // The tag is handed over before finishing; a negative finish result means
            // authentication failed.
            nativeCipher.ctrl(17, tag.length, tag, 0);

            int result = nativeCipher.doFinal(null, 0);

            if (result < 0) AppLog.error(TAG, "AES GCM verification failed");

            return result >= 0;
        }

        try {
            // In JCE decrypt mode the tag is checked inside doFinal, and a mismatch throws into
            // the catch, giving false.
            finalPlain = cipher.doFinal(tag);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Cipher process data
     */
    public void processData(byte[] input, int inputOffset, byte[] output, int outputOffset,
                            int length) {

        processUpdate(input, inputOffset, output, outputOffset, length);
    }

    /**
     * Generate authentication tag
     *
     * @return Tag or null if there is an error
     */
    public byte[] finalizeTag(int tagLen) {

        // Native path: finish first, then read tagLen bytes of tag. The JCE path ignores tagLen
        // and uses the 96 bits set at init, so callers pass 12 to match.
        if (nativeCipher != null) {
            byte[] tag = new byte[tagLen];
            nativeCipher.doFinal(null, 0);

            nativeCipher.ctrl(16, tagLen, tag, 0);

            return tag;
        }
        try {
            return cipher.doFinal(new byte[0]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cipher process bytes
     */
    public void processBytes(byte[] input, int inputOffset, byte[] output, int outputOffset,
                             int length) {

        processUpdate(input, inputOffset, output, outputOffset, length);
    }
}
