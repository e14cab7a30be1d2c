/*
 * Builds the JSON body for the customer event call. The constructor passes the trace, user and
 * encrypted session ids to ApiRequest, and setters fill the event fields, including a list of
 * PastPayment entries describing the payments the event refers to. alertCategory, alertSubType,
 * alertType, eventCode, eventName, source and PastPayment.payeeId carry neither @Expose nor
 * @SerializedName. A Gson set to require @Expose therefore drops them, while a default Gson writes
 * them under their Java field names.
 */
package com.renvetro.mobile.payment.sylaVo.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerEventRequest extends ApiRequest {

    // ----------------------- customer
    // event
    // parameters --------------------

    @Expose
    @SerializedName("eventTransmitter")
    private String eventTransmitter;

    /**
     * The amount is sent as a String, so its number formatting is decided by the caller.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("eventType")
    private String eventType;

    @Expose
    @SerializedName("eventProducer")
    private String eventProducer;

    /**
     * The Java name has an m prefix, but the field goes out under the key pastPayments.
     */
    @Expose
    @SerializedName("pastPayments")
    private List<PastPayment> mPastPayments;

    @Expose
    @SerializedName("businessFunctionId")
    private String businessFunctionId;

    @Expose
    @SerializedName("functionId")
    private String functionId;

    @Expose
    @SerializedName("subFunctionId")
    private String subFunctionId;

    /**
     * Every event field stays null until its setter is called, and a default Gson leaves null
     * fields out of the JSON.
     */
    public CustomerEventRequest(String traceId, String userId, String encryptedSessionId) {
        super(traceId, userId, encryptedSessionId);
    }

    /**
     * One payment the event refers to. Its fields are package-private and written through setters,
     * and payeeId is the only one that can be read back.
     */
    public static class PastPayment {

        @Expose
        @SerializedName("anticipatoryPayeeId")
        String anticipatoryPayeeId;

        @Expose
        @SerializedName("sourceAccountId")
        String sourceAccountId;

        @Expose
        @SerializedName("transactionReferenceId")
        String transactionReferenceId;

        @Expose
        @SerializedName("transferCurrencyIndicator")
        String transferCurrencyIndicator;

        @Expose
        @SerializedName("paymentRemarks")
        String paymentRemarks;


        public void setAnticipatoryPayeeId(String anticipatoryPayeeId) {
            this.anticipatoryPayeeId = anticipatoryPayeeId;
        }

        public void setPaymentRemarks(String paymentRemarks) {
            this.paymentRemarks = paymentRemarks;
        }

        public void setSourceAccountId(String sourceAccountId) {
            this.sourceAccountId = sourceAccountId;
        }

        public void setTransactionReferenceId(String transactionReferenceId) {
            this.transactionReferenceId = transactionReferenceId;
        }

        public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
            this.transferCurrencyIndicator = transferCurrencyIndicator;
        }

        private String payeeId;

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }

        public String getPayeeId() {
            return payeeId;
        }
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBusinessFunctionId(String businessFunctionId) {
        this.businessFunctionId = businessFunctionId;
    }

    public void setEventProducer(String eventProducer) {
        this.eventProducer = eventProducer;
    }

    public void setEventTransmitter(String eventTransmitter) {
        this.eventTransmitter = eventTransmitter;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * Stores the caller's list reference rather than a copy, so changes the caller makes to that
     * list before serialization appear in the body.
     */
    public void setPastPayments(List<PastPayment> mPastPayments) {
        this.mPastPayments = mPastPayments;
    }

    public void setSubFunctionId(String subFunctionId) {
        this.subFunctionId = subFunctionId;
    }

    private String alertCategory;

    public void setAlertCategory(String alertCategory) {
        this.alertCategory = alertCategory;
    }

    private String alertSubType;

    public void setAlertSubType(String alertSubType) {
        this.alertSubType = alertSubType;
    }

    private String alertType;

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    /**
     * alertType, eventCode, eventName and source are the only event fields of the outer class that
     * have getters.
     */
    public String getAlertType() {
        return alertType;
    }

    private String eventCode;

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventCode() {
        return eventCode;
    }

    private String eventName;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
