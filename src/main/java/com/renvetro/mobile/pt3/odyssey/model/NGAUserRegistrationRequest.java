/*
 * Carries the fields of a registration and card verification call as a plain mutable bean on top
 * of ApiRequest, which receives the module name, screen name and API URI at construction. Callers
 * build it, then fill in the card, account, consent and encrypted fields through setters.
 * RequestParam is a separate small bean that holds its own function code and key device id.
 */
package com.renvetro.mobile.pt3.odyssey.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * NGA registration and card verification request; the query part goes in RequestParam.
 */
public class NGAUserRegistrationRequest extends ApiRequest {
    /**
     * Each field is null, or false for the flag, until its setter runs; no setter checks or
     * changes the value it gets.
     */
    private String functionCode;
    private String cardNumber;
    private String cardId;
    private String accountId;
    private String consentFlag;
    /**
     * The encrypted fields are stored exactly as handed in; nothing in this class encrypts or
     * decrypts them.
     */
    private String encryptedApin;
    private String encryptedCvv;
    private String encryptedDateOfBirth;
    private String encryptedExpiryDate;
    private boolean highBlockCodeSupported;

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getConsentFlag() {
        return consentFlag;
    }

    public void setConsentFlag(String consentFlag) {
        this.consentFlag = consentFlag;
    }

    public void setHighBlockCodeSupported(boolean highBlockCodeSupported) {
        this.highBlockCodeSupported = highBlockCodeSupported;
    }

    public String getEncryptedApin() {
        return encryptedApin;
    }

    public void setEncryptedApin(String encryptedApin) {
        this.encryptedApin = encryptedApin;
    }

    public String getEncryptedCvv() {
        return encryptedCvv;
    }

    public void setEncryptedCvv(String encryptedCvv) {
        this.encryptedCvv = encryptedCvv;
    }

    public String getEncryptedDateOfBirth() {
        return encryptedDateOfBirth;
    }

    public void setEncryptedDateOfBirth(String encryptedDateOfBirth) {
        this.encryptedDateOfBirth = encryptedDateOfBirth;
    }

    public String getEncryptedExpiryDate() {
        return encryptedExpiryDate;
    }

    public void setEncryptedExpiryDate(String encryptedExpiryDate) {
        this.encryptedExpiryDate = encryptedExpiryDate;
    }
    /**
     * Takes only ApiRequest's arguments; it sets none of the request fields.
     */
    public NGAUserRegistrationRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    /**
     * Its functionCode is a field of its own: setting the request's function code does not set
     * this one, and the reverse holds too.
     */
    public static class RequestParam {
        private String functionCode;
        private String keyDeviceId;

        public void setKeyDeviceId(String keyDeviceId) {
            this.keyDeviceId = keyDeviceId;
        }

        public String getFunctionCode() {
            return functionCode;
        }

        public void setFunctionCode(String functionCode) {
            this.functionCode = functionCode;
        }
    }
}
