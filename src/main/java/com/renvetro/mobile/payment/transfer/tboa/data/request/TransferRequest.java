/*
 * Request body for a transfer. It carries the source and destination accounts, linkage and linked
 * destination, amount, currency indicator, three reason codes, purpose, charge bearer, payment
 * method and schedule type, plus bank code, external account id and transfer type. Callers
 * construct it with a control flow id and set fields through setters that store values unchanged.
 * All fields except readyToUseDestinationCurrencyCode carry @Expose. Unlike
 * ScheduledTransferRequest, it has no source-side linked id and no future-dated or
 * standing-instruction objects.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends ApiRequest {

    @Expose
    @SerializedName("destinationAccountId")
    private String destinationAccountId;

    @Expose
    @SerializedName("draweeId")
    private String draweeId;

    @Expose
    @SerializedName("linkageType")
    private String linkageType;

    @Expose
    @SerializedName("linkedDestinationAccountId")
    private String linkedDestinationAccountId;

    /**
     * The three reason codes are exposed in this class, unlike the same keys in
     * ScheduledTransferRequest.
     */
    @Expose
    @SerializedName("primaryTransferReasonCode")
    private String primaryTransferReasonCode;

    @SerializedName("readyToUseDestinationCurrencyCode")
    private String readyToUseDestinationCurrencyCode;

    @Expose
    @SerializedName("secondaryTransferReasonCode")
    private String secondaryTransferReasonCode;

    @Expose
    @SerializedName("tertiaryTransferReasonCode")
    private String tertiaryTransferReasonCode;

    /**
     * Gson writes this primitive even when unset, giving 0.0, whereas unset string fields are null
     * and omitted by default.
     */
    @Expose
    @SerializedName("transactionAmount")
    private double transactionAmount;

    @Expose
    @SerializedName("chargeBearer")
    private String chargeBearer;

    @Expose
    @SerializedName("fxDealReferenceNumber")
    private String fxDealReferenceNumber;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;

    /**
     * The key purposeOfTransfer maps to the field transferPurpose, the reverse of
     * ScheduledTransferRequest's pairing.
     */
    @Expose
    @SerializedName("purposeOfTransfer")
    private String transferPurpose;

    /**
     * bankCode, externalAccountId and transferType have no counterpart in
     * ScheduledTransferRequest.
     */
    @Expose
    @SerializedName("bankCode")
    private String bankCode;

    @Expose
    @SerializedName("externalAccountId")
    private String externalAccountId;

    @Expose
    @SerializedName("transferType")
    private String transferType;

    /**
     * The three arguments go straight into the positions BasicRequest labels apiVersion, basePath
     * and urlSuffix, so the control flow id lands in the suffix position.
     */
    public TransferRequest(String base, String subPath, String controlFlowId) {
        super(base, subPath, controlFlowId);
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setExternalAccountId(String externalAccountId) {
        this.externalAccountId = externalAccountId;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setDestinationAccountId(String destinationAccountId) {
        this.destinationAccountId = destinationAccountId;
    }

    public void setDraweeId(String draweeId) {
        this.draweeId = draweeId;
    }

    public void setLinkageType(String linkageType) {
        this.linkageType = linkageType;
    }

    public void setLinkedDestinationAccountId(String linkedDestinationAccountId) {
        this.linkedDestinationAccountId = linkedDestinationAccountId;
    }

    public void setPrimaryTransferReasonCode(String primaryTransferReasonCode) {
        this.primaryTransferReasonCode = primaryTransferReasonCode;
    }

    public void setReadyToUseDestinationCurrencyCode(String readyToUseDestinationCurrencyCode) {
        this.readyToUseDestinationCurrencyCode = readyToUseDestinationCurrencyCode;
    }

    public void setSecondaryTransferReasonCode(String secondaryTransferReasonCode) {
        this.secondaryTransferReasonCode = secondaryTransferReasonCode;
    }

    public void setTertiaryTransferReasonCode(String tertiaryTransferReasonCode) {
        this.tertiaryTransferReasonCode = tertiaryTransferReasonCode;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }
}
