/*
 * Plain mutable holder for a payment recipient: name, phone, email, purpose code, and payee type,
 * status, category, country and city. All are strings with one getter and one setter each. Nothing
 * is validated or defaulted. Each getter returns null until its setter runs, and afterwards
 * exactly what was last stored, empty strings included.
 */
package com.renvetro.mobile.payment.pay.data.model;

public class RecipientDetails {
    private String recipientName;
    private String recipientPhone;
    private String recipientEmail;
    /**
     * Kept as free text; this class does not check it against any list of codes.
     */
    private String purposeCode;
    private String payeeType;
    private String payeeStatus;
    private String payeeCategory;
    private String payeeCountry;
    /**
     * Country and city are separate, unrelated strings; setting one never changes or checks the
     * other.
     */
    private String payeeCity;


    public String getPayeeType() {
        return payeeType;
    }

    public String getPayeeStatus() {
        return payeeStatus;
    }

    public String getPayeeCategory() {
        return payeeCategory;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getPayeeCountry() {
        return payeeCountry;
    }

    public String getPayeeCity() {
        return payeeCity;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public void setPayeeStatus(String payeeStatus) {
        this.payeeStatus = payeeStatus;
    }

    public void setPayeeCategory(String payeeCategory) {
        this.payeeCategory = payeeCategory;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setPayeeCountry(String payeeCountry) {
        this.payeeCountry = payeeCountry;
    }

    public void setPayeeCity(String payeeCity) {
        this.payeeCity = payeeCity;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }
}
