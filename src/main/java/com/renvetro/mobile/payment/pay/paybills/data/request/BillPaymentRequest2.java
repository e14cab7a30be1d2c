/*
 * Describes the JSON body of a bill payment request. The caller builds it with the three-value
 * constructor and fills it through setters. Gson then writes each annotated field under the key
 * given by its @SerializedName. The class has setters and no getters, so values only flow outward.
 * The standing instruction, the future-dated transaction and the invoice list are nested objects
 * that serialize in place as JSON objects or an array.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillPaymentRequest2 extends ApiRequest {

    @SerializedName("billReferenceNumber")
    @Expose
    private String billReferenceNumber;

    @SerializedName("payeeId")
    @Expose
    private String payeeId;

    @SerializedName("paymentScheduleType")
    @Expose
    private String paymentScheduleType;

    @SerializedName("remarks")
    @Expose
    private String remarks;

    @SerializedName("sourceAccountId")
    @Expose
    private String sourceAccountId;

    @SerializedName("standingInstruction")
    @Expose
    private StandingInstruction standingInstruction;

    /**
     * A primitive double, so it starts at 0.0, and Gson writes it even if setTransactionAmount is
     * never called; it cannot be left out the way a null object field can. The value passes
     * through binary floating point, so 0.1 is stored as the nearest double, not exactly.
     */
    @SerializedName("transactionAmount")
    @Expose
    private double transactionAmount;

    @SerializedName("transferCurrencyIndicator")
    @Expose
    private String transferCurrencyIndicator;

    @SerializedName("futureDatedTransaction")
    @Expose
    private FutureDatedTransaction futureDatedTransaction;

    @SerializedName("customerReferenceNumber")
    @Expose
    private String customerReferenceNumber;

    @SerializedName("billPaymentMode")
    @Expose
    private String billPaymentMode;

    /**
     * Primitive boolean: false unless set, and always present in the output.
     */
    @SerializedName("anticipatoryPaymentFlag")
    @Expose
    private boolean anticipatoryPaymentFlag;

    @SerializedName("billTypeCode")
    private String billTypeCode;

    @SerializedName("transferPurpose")
    @Expose
    private String transferPurpose;

    /**
     * Serialized as a JSON array of InvoiceDetail objects. Under Gson's default handling a null
     * list is omitted, and an empty list becomes [].
     */
    @SerializedName("merchantInvoiceDetails")
    @Expose
    private List<InvoiceDetail> merchantInvoiceDetails;

    @SerializedName("chargeBearer")
    @Expose
    private String chargeBearer;

    /**
     * Passes the three values to ApiRequest; every body field stays null, 0.0 or false until its
     * setter runs.
     */
    public BillPaymentRequest2(String authorization, String appId, String serviceId) {
        super(authorization, appId, serviceId);
    }

    public void setAnticipatoryPaymentFlag(boolean anticipatoryPaymentFlag) {
        this.anticipatoryPaymentFlag = anticipatoryPaymentFlag;
    }

    public void setBillPaymentMode(String billPaymentMode) {
        this.billPaymentMode = billPaymentMode;
    }

    public void setBillTypeCode(String billTypeCode) {
        this.billTypeCode = billTypeCode;
    }

    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list before serialization appear
     * in the request.
     */
    public void setMerchantInvoiceDetails(List<InvoiceDetail> merchantInvoiceDetails) {
        this.merchantInvoiceDetails = merchantInvoiceDetails;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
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

    @Expose
    @SerializedName("billReference")
    private String billReference;

    /**
     * Primitive, so false is sent when setHasPayeeAlias is never called.
     */
    @Expose
    @SerializedName("hasPayeeAlias")
    private boolean hasPayeeAlias;

    @Expose
    @SerializedName("secondaryReference")
    private String secondaryReference;

    public void setBillReference(String billReference) {
        this.billReference = billReference;
    }

    public void setHasPayeeAlias(boolean hasPayeeAlias) {
        this.hasPayeeAlias = hasPayeeAlias;
    }

    public void setSecondaryReference(String secondaryReference) {
        this.secondaryReference = secondaryReference;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    /**
     * One element of merchantInvoiceDetails: a type and value pair written as two string keys. It
     * has only the default constructor, so both keys stay null until set.
     */
    public static class InvoiceDetail {
        @SerializedName("invoiceIdentifierType")
        @Expose
        private String invoiceIdentifierType;

        @SerializedName("invoiceIdentifierValue")
        @Expose
        private String invoiceIdentifierValue;

        public void setInvoiceIdentifierType(String invoiceIdentifierType) {
            this.invoiceIdentifierType = invoiceIdentifierType;
        }

        public void setInvoiceIdentifierValue(String invoiceIdentifierValue) {
            this.invoiceIdentifierValue = invoiceIdentifierValue;
        }
    }
}
