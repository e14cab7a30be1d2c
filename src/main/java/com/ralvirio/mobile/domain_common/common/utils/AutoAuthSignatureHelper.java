/*
 * Keeps one 256-bit EC key pair per process in a lazily filled singleton held only in memory. The
 * public key returned at enrolment and every later signature therefore come from the same pair for
 * as long as the process runs.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.util.Base64;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

/**
 * The auto-authentication device key: createPublicKey hands the public half (Base64, X.509) to the server at
 * enrolment, getSignature signs the auto-auth token with the challenge and a timestamp.
 */
public final class AutoAuthSignatureHelper {
    private static final AutoAuthSignatureHelper INSTANCE = new AutoAuthSignatureHelper();

    private KeyPair keyPair;

    private AutoAuthSignatureHelper() {
    }

    public static AutoAuthSignatureHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first callers cannot each generate a pair. The first call creates
     * the pair, and later calls return the same one.
     */
    private synchronized KeyPair keyPair() throws Exception {
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            keyPair = generator.generateKeyPair();
        }
        return keyPair;
    }

    public String createPublicKey() {
        try {
            return Base64.encodeToString(keyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure to generate or encode the key yields null rather than an exception.
            return null;
        }
    }

    /**
     * Null when signing fails; otherwise the signature and the timestamp it covers.
     */
    public Map<String, String> getSignature(String token, String challenge, SecureStorageManager secureStorage) {
        try {
            // The timestamp is in milliseconds since the epoch and is both signed and returned.
            // For example, token "a", challenge "b" and time 1700 sign the text "ab1700".
            String timestamp = String.valueOf(System.currentTimeMillis());
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(keyPair().getPrivate());
            signature.update((token + challenge + timestamp).getBytes("UTF-8"));
            Map<String, String> parts = new HashMap<>();
            parts.put("autoAuthSignature", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
            parts.put("autoAuthSignatureTimeStamp", timestamp);
            return parts;
        } catch (Exception e) {
            return null;
        }
    }
}
