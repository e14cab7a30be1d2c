/*
 * Serializable bean for a card check result. It holds a status with an error code and message,
 * card and user identifiers, a PIN length pair, e-statement and online banking flags, a field
 * group list and a list of user ids. All accessors are plain except getSetupPINSupportd, which
 * reads through to the first entry of regUserFields. Java serialization of an instance also writes
 * the elements of both lists, so those elements must be serializable at that moment.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Result of card validation. Built from the server reply or assembled by the registration flow; absent keys read as null.
 */
public class ValidateCardResponse implements Serializable {
    private String status;
    private String errorCode;
    private String errorMsg;
    private String transID;
    private String activeUserId;
    /**
     * Kept as a string, unlike the boolean flags below.
     */
    private String cardNotRegistered;
    private String cardNumber;
    private String displayCardNumber;
    private String eiName;
    private String fek;
    private String fekName;
    private String randomString;
    private String userName;
    /**
     * The PIN maximum comes in two forms, an encrypted string and a plain int. They are set
     * separately, and nothing here keeps them in step.
     */
    private String encryptedAtmPinMax;
    /**
     * An int field, so it reads 0 rather than null when never set; a caller cannot tell an unset
     * value from a real zero.
     */
    private int ATMPINMAX;
    private String eStatementEnrolmentStatus;
    /**
     * eStatementEnrolmentStatus is a string and eStatementEnrollmentAllowedFlag is a boolean.
     * Their accessors keep the two spellings, Enrolment and Enrollment.
     */
    private boolean eStatementEnrollmentAllowedFlag;
    /**
     * Upper-case field names such as CVV2Present and ATMPINMAX keep the same spelling in their
     * accessors, isCVV2Present and getATMPINMAX.
     */
    private boolean CVV2Present;
    /**
     * internetBankingCustomer and internetBankingCustomerFlag are two independent booleans;
     * setting one does not change the other.
     */
    private boolean internetBankingCustomer;
    private boolean internetBankingCustomerFlag;
    private boolean creditCard;
    private boolean debitCard;
    private List<RegUserFields> regUserFields;
    /**
     * Null when never set; the getter returns this same list, not a copy.
     */
    private List<String> userIdList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getActiveUserId() {
        return activeUserId;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public String getCardNotRegistered() {
        return cardNotRegistered;
    }

    public void setCardNotRegistered(String cardNotRegistered) {
        this.cardNotRegistered = cardNotRegistered;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getDisplayCardNumber() {
        return displayCardNumber;
    }

    public void setDisplayCardNumber(String displayCardNumber) {
        this.displayCardNumber = displayCardNumber;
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

    public String getRandomString() {
        return randomString;
    }

    public void setRandomString(String randomString) {
        this.randomString = randomString;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEncryptedAtmPinMax() {
        return encryptedAtmPinMax;
    }

    public void setEncryptedAtmPinMax(String encryptedAtmPinMax) {
        this.encryptedAtmPinMax = encryptedAtmPinMax;
    }

    public int getATMPINMAX() {
        return ATMPINMAX;
    }

    public void setATMPINMAX(int ATMPINMAX) {
        this.ATMPINMAX = ATMPINMAX;
    }

    public String geteStatementEnrolmentStatus() {
        return eStatementEnrolmentStatus;
    }

    public void seteStatementEnrolmentStatus(String eStatementEnrolmentStatus) {
        this.eStatementEnrolmentStatus = eStatementEnrolmentStatus;
    }

    public boolean iseStatementEnrollmentAllowedFlag() {
        return eStatementEnrollmentAllowedFlag;
    }

    public void seteStatementEnrollmentAllowedFlag(boolean eStatementEnrollmentAllowedFlag) {
        this.eStatementEnrollmentAllowedFlag = eStatementEnrollmentAllowedFlag;
    }

    public boolean isCVV2Present() {
        return CVV2Present;
    }

    public void setCVV2Present(boolean CVV2Present) {
        this.CVV2Present = CVV2Present;
    }

    public boolean isInternetBankingCustomer() {
        return internetBankingCustomer;
    }

    public void setInternetBankingCustomer(boolean internetBankingCustomer) {
        this.internetBankingCustomer = internetBankingCustomer;
    }

    public boolean isInternetBankingCustomerFlag() {
        return internetBankingCustomerFlag;
    }

    public void setInternetBankingCustomerFlag(boolean internetBankingCustomerFlag) {
        this.internetBankingCustomerFlag = internetBankingCustomerFlag;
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

    public List<RegUserFields> getRegUserFields() {
        return regUserFields;
    }

    public void setRegUserFields(List<RegUserFields> regUserFields) {
        this.regUserFields = regUserFields;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
    /**
     * The PIN-setup flag of the first field group, or null when there is none.
     */
    public String getSetupPINSupportd() {
        // Example: with two groups whose flags are "Y" and "N", the result is "Y". When
        // regUserFields is null or empty, the check stops before get(0), so no
        // IndexOutOfBoundsException is raised. A null first element still reaches the method call.
        return regUserFields != null && !regUserFields.isEmpty() ? regUserFields.get(0).getSetupPINSupportd() : null;
    }
}
