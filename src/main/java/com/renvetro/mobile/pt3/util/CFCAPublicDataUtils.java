/*
 * Supplies public-key configuration as a two-entry map and decrypts a password sent by the server.
 * getCFCARelatedData asks getDynamicConfigForCFCADataFromDynamicConfing for a DynamicConfigForCFCA
 * parsed by the injected Gson. When none is returned, it stores Constants.UiStringConstants.empty
 * for each value. decryptActPass splits one hex string into IV, HMAC and ciphertext, then decrypts
 * and checks the HMAC against the plaintext. It returns the plaintext minus its first 96
 * characters, or null on a failure inside its try block.
 */
package com.renvetro.mobile.pt3.util;

import app.logging2.Logger2;

import android.text.TextUtils;

import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionHelper;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.google.gson.Gson;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class CFCAPublicDataUtils {
    /**
     * Gson instance used to turn configuration JSON into DynamicConfigForCFCA.
     */
    private Gson mGson;

    public CFCAPublicDataUtils(Gson gson) {
        this.mGson = gson;
    }

    /**
     * Plain holder filled by Gson from JSON fields of the same names; only keyVersion and
     * publicKey are read in this class.
     */
    public class DynamicConfigForCFCA {
        private String keyIndex;
        private String keyType;
        private String keyVersion;
        private String publicKey;
        private String publicKeyForSecure;

        public String getKeyIndex() {
            return keyIndex;
        }

        public String getKeyType() {
            return keyType;
        }

        public String getKeyVersion() {
            return keyVersion;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public String getPublicKeyForSecure() {
            return publicKeyForSecure;
        }

        public void setKeyIndex(String keyIndex) {
            this.keyIndex = keyIndex;
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        public void setKeyVersion(String keyVersion) {
            this.keyVersion = keyVersion;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setPublicKeyForSecure(String publicKeyForSecure) {
            this.publicKeyForSecure = publicKeyForSecure;
        }
    }

    public HashMap<String, String> getCFCARelatedData() {
        DynamicConfigForCFCA dynamicConfigForCFCA = getDynamicConfigForCFCADataFromDynamicConfing();
        // Capacity 2 matches the two keys put below.
        HashMap<String, String> dynamicData = new HashMap<>(2);
        dynamicData.put("cfca_public_key_version", dynamicConfigForCFCA != null ?
                dynamicConfigForCFCA.getKeyVersion() :
                Constants.UiStringConstants.empty);
        dynamicData.put("cfca_public_key", dynamicConfigForCFCA != null ?
                dynamicConfigForCFCA.getPublicKey() :
                Constants.UiStringConstants.empty);

        return dynamicData;
    }

    public DynamicConfigForCFCA getDynamicConfigForCFCADataFromDynamicConfing() {
        // The source text is the JSON literal null, which is not empty, so Gson is called and
        // returns null. getCFCARelatedData then stores the empty constant under both keys.
        String CFCAData = "null";
        return TextUtils.isEmpty(CFCAData) ? null : mGson.fromJson(CFCAData, DynamicConfigForCFCA.class);
    }

    /**
     * Decrypt encrypted ActPass and strip the leading 96-character prefix
     */
    public String decryptActPass(String encryptedData, String rsaKey) {
        String decryptedPassword = null;
        int ivLength = EncryptionAlgorithmProvider.getIVStringLen();
        int hmacLength = EncryptionAlgorithmProvider.getHmacStringLen();
        // The layout is IV, then HMAC, then ciphertext; e.g. with IV length 4 and HMAC length 6,
        // "aaaabbbbbbcccc" gives IV "aaaa", HMAC "bbbbbb" and ciphertext "cccc". Input shorter
        // than the IV plus HMAC lengths throws here, outside the try, so the exception reaches the
        // caller.
        String initVector = encryptedData.substring(0, ivLength);
        String hmacCodeFromServer = encryptedData.substring(ivLength, ivLength + hmacLength);
        String encryptedContent = encryptedData.substring(ivLength + hmacLength);
        try {
            // rsaKey serves both as the hex-encoded decryption key and as the HMAC key.
            decryptedPassword = EncryptionHelper.decryptInitData(
                    encryptedContent,
                    EncryptionHelper.hexStringToByteArray(rsaKey),
                    EncryptionHelper.hexStringToByteArray(initVector));
            // The HMAC is computed over the plaintext's UTF-8 bytes and compared
            // case-insensitively, so upper- and lower-case hex from the server both match.
            String localHmac = EncryptionHelper.getHMACHash(decryptedPassword.getBytes("UTF-8"), rsaKey);
            if (localHmac.equalsIgnoreCase(hmacCodeFromServer)) {
                // A plaintext shorter than 96 characters throws here; the exception is caught
                // below and the method returns null.
                return decryptedPassword.substring(96);
            }
            // On a mismatch the decrypted text is dropped and null is returned.
            Logger2.error("HMAC mismatch in decryptActPass");
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(e.getMessage());
        } catch (Exception e) {
            Logger2.error("Error while decryptActPass");
        }
        return null;
    }

}
