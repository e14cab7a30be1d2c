package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * E2E key exchange request.
 */
public class FlashE2EKeyRequest extends ApiRequest {
    private String encryptedKey;
    private String checkDigit;
    private String algorithm;
    private String publicKeyIdentifier;

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public String getCheckDigit() {
        return checkDigit;
    }

    public void setCheckDigit(String checkDigit) {
        this.checkDigit = checkDigit;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getPublicKeyIdentifier() {
        return publicKeyIdentifier;
    }

    public void setPublicKeyIdentifier(String publicKeyIdentifier) {
        this.publicKeyIdentifier = publicKeyIdentifier;
    }
    public FlashE2EKeyRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}
