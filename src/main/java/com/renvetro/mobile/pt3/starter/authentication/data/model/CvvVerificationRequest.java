package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * CVV verification request; the envelope carries module, screen and path, the body the card and the encrypted CVV.
 */
public class CvvVerificationRequest extends ApiRequest {
    private String cardId;
    private String encryptedCvv;
    private String keyDeviceId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getEncryptedCvv() {
        return encryptedCvv;
    }

    public void setEncryptedCvv(String encryptedCvv) {
        this.encryptedCvv = encryptedCvv;
    }

    public String getKeyDeviceId() {
        return keyDeviceId;
    }

    public void setKeyDeviceId(String keyDeviceId) {
        this.keyDeviceId = keyDeviceId;
    }
    public CvvVerificationRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}
