/*
 * Request body for a deposit transfer, built with the three ApiRequest values and then filled by
 * setter calls. Gson then reads it field by field, since the class declares no getters. Each field
 * is a String or Boolean wrapper, so anything not set stays null and is skipped under default Gson
 * null handling. Amounts travel as text, which keeps the caller's exact formatting.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositTransferRequest extends ApiRequest {

    @Expose
    @SerializedName("chargeBearer")
    private String chargeBearer;
    @Expose
    @SerializedName("depositPayeeCurrencyCode")
    private String depositPayeeCurrencyCode;
    @Expose
    @SerializedName("draweeId")
    private String draweeId;
    @Expose
    @SerializedName("payeeId")
    private String payeeId;
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @SerializedName("paymentPriority")
    private String paymentPriority;
    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;
    @Expose
    @SerializedName("paymentType")
    private String paymentType;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;
    @Expose
    @SerializedName("sourceCardId")
    private String sourceCardId;
    /**
     * Sent as a JSON string exactly as given, so "250.00" keeps its two decimals; nothing here
     * checks that it parses as a number.
     */
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;
    /**
     * No setter exists for this field or the next one, so on a request assembled through the
     * setters both remain null and, under default Gson settings, do not appear in the JSON.
     */
    @Expose
    @SerializedName("transactionCurrencyCode")
    private String transactionCurrencyCode;
    @Expose
    @SerializedName("transactionLimitOverriddenFlag")
    private Boolean transactionLimitOverriddenFlag;
    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;
    @Expose
    @SerializedName("transferPurpose")
    private String transferPurpose;

    public DepositTransferRequest(String ideamiaAppId, String id, String invokedFrom) {
        super(ideamiaAppId, id, invokedFrom);
    }

    /**
     * Setters store values without validation or trimming, and passing null clears a previously
     * set value.
     */
    public void setDepositPayeeCurrencyCode(String depositPayeeCurrencyCode) {
        this.depositPayeeCurrencyCode = depositPayeeCurrencyCode;
    }

    public void setDraweeId(String draweeId) {
        this.draweeId = draweeId;
    }

    public void setPaymentPriority(String paymentPriority) {
        this.paymentPriority = paymentPriority;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSourceCardId(String sourceCardId) {
        this.sourceCardId = sourceCardId;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }
}
