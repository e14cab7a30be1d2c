/*
 * Builds the request body for a dispute eligibility check on one transaction. The constructor
 * passes the API name, app version and channel code to ApiRequest, and the caller then fills the
 * transaction details through the setters. Every field stays null until it is set.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class DisputeEligibilityRequest extends ApiRequest {

    public DisputeEligibilityRequest(String apiName,String appVersion,String channelCode) {
        super(apiName,appVersion, channelCode);
    }

    @SerializedName("transactionReferenceId")
    private String transactionReferenceId;

    @SerializedName("transactionAmount")
    private String transactionAmount;

    @SerializedName("merchantName")
    private String merchantName;

    @SerializedName("transactionDate")
    private String transactionDate;

    /**
     * This field is public, unlike its neighbours, so it can be assigned directly as well as
     * through setTransactionCode.
     */
    @SerializedName("transactionCode")
    public String transactionCode;

    @SerializedName("statementDate")
    private String statementDate;

    @SerializedName("transactionAuthorizationCode")
    private String transactionAuthorizationCode;

    @SerializedName("transactionStatus")
    private String transactionStatus;

    /**
     * The key "transactionReferenceNumber" is spelled differently from the
     * "transactionReferenceNo" and "transactionReferenceId" keys on Transaction, so code copying a
     * row into this request has to map the values explicitly.
     */
    @SerializedName("transactionReferenceNumber")
    private String transactionReferenceNumber;

    public String getMerchantName() {
        return merchantName;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionAuthorizationCode() {
        return transactionAuthorizationCode;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public String getTransactionReferenceNumber() {
        return transactionReferenceNumber;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * The setters only store the reference. No trimming, format check or null check happens before
     * serialization.
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionAuthorizationCode(String transactionAuthorizationCode) {
        this.transactionAuthorizationCode = transactionAuthorizationCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }

    public void setTransactionReferenceNumber(String transactionReferenceNumber) {
        this.transactionReferenceNumber = transactionReferenceNumber;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
