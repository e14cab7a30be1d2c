package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Card authentication (CVV, expiry, id document) request of card activation.
 */
public class CardAuthenticationRequest extends ApiRequest {
    private String functionCode;
    private String cardId;
    private String encryptedCvv;
    private String encryptedExpiryDate;
    private String consentFlag;
    private IdentificationDocumentDetails identificationDocumentDetails;

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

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

    public String getEncryptedExpiryDate() {
        return encryptedExpiryDate;
    }

    public void setEncryptedExpiryDate(String encryptedExpiryDate) {
        this.encryptedExpiryDate = encryptedExpiryDate;
    }

    public String getConsentFlag() {
        return consentFlag;
    }

    public void setConsentFlag(String consentFlag) {
        this.consentFlag = consentFlag;
    }

    public IdentificationDocumentDetails getIdentificationDocumentDetails() {
        return identificationDocumentDetails;
    }

    public void setIdentificationDocumentDetails(IdentificationDocumentDetails identificationDocumentDetails) {
        this.identificationDocumentDetails = identificationDocumentDetails;
    }
    public CardAuthenticationRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public static class IdentificationDocumentDetails {
        private String idType;
        private String idNumber;

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }
    }
}
