/*
 * Request body for paying a payee by bill reference. The constructor passes the user name, content
 * type and channel ID to ApiRequest, and setters then add the payee, bill reference, source
 * account, amount, currency indicator, schedule type and remarks. Gson writes each field under its
 * SerializedName key, and a field whose setter is not called is null.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeBillReferenceRequest extends ApiRequest{
    @Expose
    @SerializedName("customerReferenceNumber")
    private String customerReferenceNumber;

    @Expose
    @SerializedName("payeeId")
    private String payeeId;

    /**
     * Uses the same billReferenceNumber key as BillPaymentRequest and PayeeBillPaymentRequest, so
     * all three requests name the bill reference alike.
     */
    @Expose
    @SerializedName("billReferenceNumber")
    private String billReferenceNumber;

    @Expose
    @SerializedName("billTypeCode")
    private String billTypeCode;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;

    @Expose
    @SerializedName("additionalBillReferenceNumber")
    private String additionalBillReferenceNumber;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    /**
     * A String, as in PayeeBillPaymentRequest, so the caller decides the text format of the
     * amount.
     */
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;

    /**
     * Sets only the ApiRequest values, so the body fields start null.
     */
    public PayeeBillReferenceRequest(String userName, String contentType, String channelID) {
        super(userName, contentType, channelID);
    }

    public void setBillReferenceNumber(String billReferenceNumber) {
        this.billReferenceNumber = billReferenceNumber;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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
}
