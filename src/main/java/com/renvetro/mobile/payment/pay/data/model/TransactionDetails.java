/*
 * Plain mutable record of one transaction: reference number, amount, description, remarks, date,
 * code, currency and status, all strings behind one getter and one setter each. Nothing is parsed
 * or validated, so amount and date come back exactly as set ("1,000.50" stays that text). Every
 * getter returns null until its setter is called.
 */
package com.renvetro.mobile.payment.pay.data.model;

public class TransactionDetails {

    private String referenceNumber;
    /**
     * A string keeps the caller's formatting and precision; this class does no arithmetic on it.
     */
    private String amount;
    private String description;
    private String remarks;
    private String date;
    private String code;
    private String currency;
    private String status;


    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAmount() {
        return amount;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
