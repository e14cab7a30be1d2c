/*
 * Request body for paying a bill to a payee. A caller uses the three-argument constructor and then
 * the setters for the payee block, merchant and bill references, source account, amount, currency
 * indicator, schedule type and remarks. Gson writes each field under its SerializedName key, and
 * the nested BillPaymentPayee is written as a JSON object. The fields overlap with
 * BillPaymentRequest, but here the amount is a String and the payee block uses a differently cased
 * key.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeBillPaymentRequest extends ApiRequest{
    /**
     * The JSON key is BillPaymentPayee with a capital B, while BillPaymentRequest uses
     * billPaymentPayee. Gson matches keys case-sensitively, so the two requests send the payee
     * block under different names.
     */
    @Expose
    @SerializedName("BillPaymentPayee")
    private BillPaymentPayee billPaymentPayee;

    @Expose
    @SerializedName("customerMerchantReferenceId")
    private String customerMerchantReferenceId;

    @Expose
    @SerializedName("merchantNumber")
    private String merchantNumber;

    @Expose
    @SerializedName("pinNumber")
    private String pinNumber;

    @Expose
    @SerializedName("billReferenceNumber")
    private String billReferenceNumber;

    @Expose
    @SerializedName("merchantName")
    private String merchantName;

    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;

    /**
     * Held as a String, so the amount is sent as a JSON string in whatever format the caller
     * built. An unset amount is null rather than the 0.0 of BillPaymentRequest.
     */
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;

    @Expose
    @SerializedName("transactionCurrencyCode")
    private String transactionCurrencyCode;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;


    /**
     * Fills only the ApiRequest values, so all body fields start null.
     */
    public PayeeBillPaymentRequest(String userName, String contentType, String channelID) {
        super(userName, contentType, channelID);
    }

    public void setBillPaymentPayee(BillPaymentPayee billPaymentPayee) {
        this.billPaymentPayee = billPaymentPayee;
    }

    public void setCustomerMerchantReferenceId(String customerMerchantReferenceId) {
        this.customerMerchantReferenceId = customerMerchantReferenceId;
    }

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public void setBillReferenceNumber(String billReferenceNumber) {
        this.billReferenceNumber = billReferenceNumber;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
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

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    /**
     * Holds only the enrollment flag and the nickname, two of the four fields of
     * BillPaymentRequest.PayeeDetails.
     */
    public static class BillPaymentPayee{
        /**
         * A primitive boolean, so it defaults to false and is never null.
         */
        @Expose
        @SerializedName("payeeEnrollmentFlag")
        private boolean payeeEnrollmentFlag;
        @Expose
        @SerializedName("payeeNickName")
        private String payeeNickName;

        public void setPayeeEnrollmentFlag(boolean payeeEnrollmentFlag) {
            this.payeeEnrollmentFlag = payeeEnrollmentFlag;
        }

        public void setPayeeNickName(String payeeNickName) {
            this.payeeNickName = payeeNickName;
        }
    }
}
