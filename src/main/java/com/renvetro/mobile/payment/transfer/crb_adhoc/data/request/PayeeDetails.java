/*
 * Gson payload describing a payee to be saved: names, account number, currency, beneficiary bank,
 * payee type, purpose, nickname, notes, a request timestamp and a nested address of type
 * AdhocPaymentRequest.PayeeAddress. It does not extend ApiRequest, so it carries no module, code
 * or flow type of its own. Its fields are write-only here, set through setters, and serialize as
 * one flat JSON object with payeeAddress as a sub-object.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeDetails {

    /**
     * beneficiaryName and payeeName are separate keys; setting one does not fill the other.
     */
    @SerializedName("beneficiaryName")
    @Expose
    private String beneficiaryName;

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    /**
     * Kept as a String, so the caller's date format is sent unchanged; nothing here parses or
     * checks it.
     */
    @SerializedName("requestDateTime")
    @Expose
    private String requestDateTime;

    public void setRequestDateTime(String requestDateTime) {
        this.requestDateTime = requestDateTime;
    }


    @Expose
    @SerializedName("payeeName")
    private String payeeName;

    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    /**
     * Bank name and bank code are independent setters; nothing here checks that they describe the
     * same bank.
     */
    @SerializedName("beneficiaryBankName")
    @Expose
    private String beneficiaryBankName;
    @Expose
    @SerializedName("beneficiaryBankCode")
    private String beneficiaryBankCode;

    @Expose
    @SerializedName("payeeType")
    private String payeeType;
    @Expose
    @SerializedName("transferPurpose")
    private String transferPurpose;
    @Expose
    @SerializedName("payeeNickName")
    private String payeeNickName;
    @Expose
    @SerializedName("payeeNotes")
    private String payeeNotes;
    /**
     * Written by Gson as a nested object under payeeAddress. With default settings the key is
     * omitted while it is null.
     */
    @SerializedName("payeeAddress")
    @Expose
    private AdhocPaymentRequest.PayeeAddress payeeAddress;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Stores the reference, so later changes to the same address object are reflected when this
     * payload is serialized.
     */
    public void setPayeeAddress(AdhocPaymentRequest.PayeeAddress payeeAddress) {
        this.payeeAddress = payeeAddress;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeNickName(String payeeNickName) {
        this.payeeNickName = payeeNickName;
    }

    public void setPayeeNotes(String payeeNotes) {
        this.payeeNotes = payeeNotes;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }
}
