/*
 * Mutable bean gathering what a card check request carries: card number, CVV, expiry, PIN, account
 * number, date of birth, national id and related strings, three boolean flags, and a field group
 * list. Every field starts as null or false and changes only through its setter. No member checks
 * formats, links fields together or clears values. The list holds
 * GetCardInfoResponse.RegUserFields, not the nested type of UserAvailabilityResponse, so a list
 * taken from that reply cannot be passed in directly.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Validate-card request of registration. The repository encrypts its values by the server's field list before sending.
 */
public class ValidateCardRequest {
    private String cardNumber;
    /**
     * controlFlowId and encryptedClientRandomNumber are opaque strings, passed through exactly as
     * they were set.
     */
    private String controlFlowId;
    private String encryptedClientRandomNumber;
    private String cvvNumber;
    private String dateOfBirth;
    private String expDate;
    private String pin;
    private String accountNo;
    private String cardIcn;
    /**
     * randomString is a separate field from encryptedClientRandomNumber; neither is derived from
     * the other here.
     */
    private String randomString;
    /**
     * The m prefix is part of both the field and accessor names, as in getmFieldGroupKey, so
     * callers must use that exact spelling.
     */
    private String mFieldGroupKey;
    private String mNationalId;
    private String eiName;
    private String fek;
    private String fekName;
    /**
     * creditCard and debitCard are two separate flags, so both or neither may be true; nothing
     * here keeps them exclusive.
     */
    private boolean creditCard;
    private boolean debitCard;
    /**
     * Defaults to false, as do the two card flags, when its setter is never called.
     */
    private boolean newUser;
    /**
     * Stored by reference, so changes a caller makes to the list after setting it are seen through
     * getRegUserFields.
     */
    private List<GetCardInfoResponse.RegUserFields> regUserFields;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public String getEncryptedClientRandomNumber() {
        return encryptedClientRandomNumber;
    }

    public void setEncryptedClientRandomNumber(String encryptedClientRandomNumber) {
        this.encryptedClientRandomNumber = encryptedClientRandomNumber;
    }

    public String getCvvNumber() {
        return cvvNumber;
    }

    public void setCvvNumber(String cvvNumber) {
        this.cvvNumber = cvvNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCardIcn() {
        return cardIcn;
    }

    public void setCardIcn(String cardIcn) {
        this.cardIcn = cardIcn;
    }

    public String getRandomString() {
        return randomString;
    }

    public void setRandomString(String randomString) {
        this.randomString = randomString;
    }

    public String getmFieldGroupKey() {
        return mFieldGroupKey;
    }

    public void setmFieldGroupKey(String mFieldGroupKey) {
        this.mFieldGroupKey = mFieldGroupKey;
    }

    public String getmNationalId() {
        return mNationalId;
    }

    public void setmNationalId(String mNationalId) {
        this.mNationalId = mNationalId;
    }

    public String getEiName() {
        return eiName;
    }

    public void setEiName(String eiName) {
        this.eiName = eiName;
    }

    public String getFek() {
        return fek;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public String getFekName() {
        return fekName;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public boolean isCreditCard() {
        return creditCard;
    }

    public void setCreditCard(boolean creditCard) {
        this.creditCard = creditCard;
    }

    public boolean isDebitCard() {
        return debitCard;
    }

    public void setDebitCard(boolean debitCard) {
        this.debitCard = debitCard;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public List<GetCardInfoResponse.RegUserFields> getRegUserFields() {
        return regUserFields;
    }

    public void setRegUserFields(List<GetCardInfoResponse.RegUserFields> regUserFields) {
        this.regUserFields = regUserFields;
    }
}
