/*
 * Creates an elliptic-curve signing key pair in the Android key store and signs challenges with
 * it. createPublicKey generates a secp256r1 key under a fixed alias and returns the public point
 * as uppercase hex of the raw X and Y coordinates. getSignature signs the token, the challenge and
 * a time-drift-corrected timestamp with the private key stored under that same alias. The key must
 * exist before getSignature runs. Both public methods return null on any failure instead of
 * throwing.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import app.logging2.Logger2;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;
import java.util.Map;

public class AlgorithmECHelper {

    /**
     * Eagerly built single instance; the private constructor keeps it the only one.
     */
    private static final AlgorithmECHelper instance = new AlgorithmECHelper();
    /**
     * Uppercase digit table, so byte 0xab is written as "AB".
     */
    private final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Shared by createPublicKey and getSignature, so signatures are made with the private half of
     * the key whose public part was last returned.
     */
    private final String KEY_ALIAS = "Citi_Scan_Alias";


    private AlgorithmECHelper() {
    }

    /**
     * Convert bytes array to hexadecimal string.
     */
    private String byteArrayToHexString(byte[] buffer) {
        // Two characters per byte; an empty array gives an empty string.
        char[] result = new char[buffer.length * 2];

        for (int iterationCounter = 0; iterationCounter < buffer.length; ++iterationCounter) {
            // The mask stops sign extension: byte -1 becomes 255, so 255 >>> 4 = 15 and 255 & 0xF
            // = 15 give "FF".
            int hexChars = buffer[iterationCounter] & 0xFF;
            result[(iterationCounter * 2)] = hexArray[hexChars >>> 4];
            result[(iterationCounter * 2 + 1)] = hexArray[(hexChars & 0xF)];
        }
        return new String(result);
    }

    /**
     * Return ECC public key as the raw concatenation of its X and Y coordinates
     */
    private byte[] encodeECPublicKey(ECPublicKey key) {
        // Coordinate width in bytes from the curve order: secp256r1 has a 256-bit order, so ksize
        // is 32 and the output is 64 bytes.
        int ksize = key.getParams().getOrder().bitLength() / 8;
        byte[] output = new byte[(2 * ksize)];
        // BigInteger.toByteArray is two's complement, so a coordinate with its top bit set gains a
        // leading 0 byte (33 bytes) and one with leading zero bytes comes out shorter.
        byte[] X = key.getW().getAffineX().toByteArray();
        if ((X.length > ksize + 1) || ((X.length == ksize + 1) && (X[0] != 0))) {
            throw new IllegalStateException(
                    "X coordinate of EC public key has wrong size");
        }
        // A length of ksize + 1 can only mean a sign byte, which the check above proved is 0, so
        // it is skipped; a 31-byte X is right-aligned at offset 1, leaving output[0] as 0.
        if (X.length == ksize + 1)
            System.arraycopy(X, 1, output, 0, ksize);
        else { // X.length can be < keysize if we have head-0s, we need to pad
            // output with 0s at the beginning
            System.arraycopy(X, 0, output, ksize - X.length, X.length);
        }

        // Same checks for Y, written into the second half starting at offset ksize.
        byte[] Y = key.getW().getAffineY().toByteArray();
        if ((Y.length > ksize + 1) || ((Y.length == ksize + 1) && (Y[0] != 0))) {
            throw new IllegalStateException(
                    "Y coordinate of EC public key has wrong size");
        }
        if (Y.length == ksize + 1)
            System.arraycopy(Y, 1, output, ksize, ksize);
        else { // Y.length can be < keysize if we have head-0s, we need to pad
            // output with 0s at the beginning
            System.arraycopy(Y, 0, output, ksize + ksize - Y.length, Y.length);
        }
        // Plain X followed by Y, with no leading 0x04 point-format byte.
        return output;
    }


    public static AlgorithmECHelper getInstance() {
        return instance;
    }


    /**
     * Create a EC key pair in the Android key store and return its public key as hex string
     */
    public String createPublicKey() {
        Logger2.debug("TestL QRScan create publicKey--");
        try {
            // The AndroidKeyStore provider keeps the private key inside the key store; only the
            // public key is read back here.
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                    "EC", "AndroidKeyStore");

            AlgorithmParameterSpec algorithemSpec = new ECGenParameterSpec(
                    "secp256r1");

            // The key is limited to signing with SHA-256, which matches the SHA256withECDSA use in
            // getSignature.
            KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN).setDigests(KeyProperties.DIGEST_SHA256).setAlgorithmParameterSpec(algorithemSpec).build();
            keyPairGenerator.initialize(parameterSpec);
            KeyPair keypair = keyPairGenerator.generateKeyPair();


            ECPublicKey ecPublicKey = (ECPublicKey) keypair.getPublic();
            // 64 raw bytes become 128 hex characters.
            String publicKey = byteArrayToHexString(encodeECPublicKey(ecPublicKey));

            return publicKey;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Get signature
     */
    public Map<String, String> getSignature(String completedToken,
                                            String input_challenge, SecureStorageManager secureStorageManager) {
        Map<String, String> signatureDic = new HashMap<String, String>();
        // Stays 0 when storage is null or the "timeDrift" value is missing or empty.
        long clientServerTimeShift = 0;
        //Time Drift Handling
        try {
            if (secureStorageManager != null && secureStorageManager.getString("timeDrift") != null && !"".equals(secureStorageManager.getString("timeDrift"))) {
                clientServerTimeShift = Long.valueOf(secureStorageManager.getString("timeDrift"));
                Logger2.debug("getSignature() clientServerTimeShift---" + clientServerTimeShift);
            }
        } catch (SecureStorageSDKException e) {
            e.printStackTrace();
        }
        // Whole seconds plus the drift in seconds, scaled back to milliseconds. For example,
        // 12345678 ms with a drift of -3 gives (12345 - 3) * 1000 = "12342000", so the last three
        // digits are always 0.
        String timestamp = String.valueOf(((System
                .currentTimeMillis() / 1000) + clientServerTimeShift) * 1000);
        Logger2.debug("getSignature() timeStamp---" + timestamp);

        try {
            // Plain concatenation with no separators; the verifier has to rebuild the same string
            // from the returned timestamp.
            String payload = completedToken + input_challenge + timestamp;

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Reads the key made by createPublicKey under the same alias, with no password.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(KEY_ALIAS, null);

            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(privateKey);
            // String.getBytes uses the platform default charset.
            signature.update(payload.getBytes());
            // SHA256withECDSA produces a DER-encoded signature, which is then hex-encoded.
            String signso = byteArrayToHexString(signature.sign());
            signatureDic.put("autoAuthSignature", signso);
            signatureDic.put("autoAuthSignatureTimeStamp", timestamp);

            return signatureDic;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after any signing failure, so callers get null rather than a partial map.
        return null;
    }
}
