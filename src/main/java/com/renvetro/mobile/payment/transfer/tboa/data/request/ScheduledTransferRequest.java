/*
 * Request body for a scheduled transfer. It carries the source and destination accounts, amount,
 * currency indicator, reason codes, purpose, charge bearer and payment method, plus optional
 * FutureDatedTransaction or StandingInstruction objects from the p2p package. Callers create it
 * with the control flow id as the third ApiRequest argument and then fill it through setters in
 * any order. No setter validates or normalizes its input. Fields tagged @Expose are serialized
 * under their @SerializedName keys, while untagged fields depend on whether the Gson instance
 * excludes unexposed fields.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduledTransferRequest extends ApiRequest {

    @Expose
    @SerializedName("endToEndId")
    private String endToEndId;

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;

    @Expose
    @SerializedName("draweeId")
    private String draweeId;

    @Expose
    @SerializedName("destinationAccountId")
    private String destinationAccountId;

    @Expose
    @SerializedName("linkageType")
    private String linkageType;

    @SerializedName("linkedSourceAccountId")
    private String linkedSourceAccountId;

    @SerializedName("linkedDestinationAccountId")
    private String linkedDestinationAccountId;

    /**
     * Primitive double: a never-set amount is serialized as 0.0 rather than being omitted.
     */
    @Expose
    @SerializedName("transactionAmount")
    private double transactionAmount;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;

    @SerializedName("primaryTransferReasonCode")
    private String primaryTransferReasonCode;

    @SerializedName("secondaryTransferReasonCode")
    private String secondaryTransferReasonCode;

    @SerializedName("tertiaryTransferReasonCode")
    private String tertiaryTransferReasonCode;

    @Expose
    @SerializedName("transferSubPurpose")
    private String transferSubPurpose;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @SerializedName("readyToUseDestinationCurrencyCode")
    private String readyToUseDestinationCurrencyCode;

    /**
     * Optional nested objects. When left null they are skipped, because Gson omits null fields
     * unless serializeNulls is enabled.
     */
    @Expose
    @SerializedName("futureDatedTransaction")
    private FutureDatedTransaction futureDatedTransaction;

    /**
     * The Java field purposeOfTransfer is written under the JSON key transferPurpose.
     * TransferRequest uses the reverse pairing: key purposeOfTransfer for field transferPurpose.
     */
    @Expose
    @SerializedName("transferPurpose")
    private String purposeOfTransfer;

    @Expose
    @SerializedName("standingInstruction")
    private StandingInstruction standingInstruction;

    @Expose
    @SerializedName("fxDealReferenceNumber")
    private String fxDealReferenceNumber;

    @Expose
    @SerializedName("chargeBearer")
    private String chargeBearer;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    /**
     * The control flow id goes into the third ApiRequest position, which BasicRequest labels
     * urlSuffix.
     */
    public ScheduledTransferRequest(String apiVersion, String basePath, String controlFlowId) {
        super(apiVersion, basePath, controlFlowId);
    }

    public void setDestinationAccountId(String destinationAccountId) {
        this.destinationAccountId = destinationAccountId;
    }

    public void setDraweeId(String draweeId) {
        this.draweeId = draweeId;
    }

    public void setEndToEndId(String endToEndId) {
        this.endToEndId = endToEndId;
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setLinkageType(String linkageType) {
        this.linkageType = linkageType;
    }

    public void setLinkedDestinationAccountId(String linkedDestinationAccountId) {
        this.linkedDestinationAccountId = linkedDestinationAccountId;
    }

    public void setLinkedSourceAccountId(String linkedSourceAccountId) {
        this.linkedSourceAccountId = linkedSourceAccountId;
    }

    public void setPrimaryTransferReasonCode(String primaryTransferReasonCode) {
        this.primaryTransferReasonCode = primaryTransferReasonCode;
    }

    public void setPurposeOfTransfer(String purposeOfTransfer) {
        this.purposeOfTransfer = purposeOfTransfer;
    }

    public void setReadyToUseDestinationCurrencyCode(String readyToUseDestinationCurrencyCode) {
        this.readyToUseDestinationCurrencyCode = readyToUseDestinationCurrencyCode;
    }

    public void setSecondaryTransferReasonCode(String secondaryTransferReasonCode) {
        this.secondaryTransferReasonCode = secondaryTransferReasonCode;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTertiaryTransferReasonCode(String tertiaryTransferReasonCode) {
        this.tertiaryTransferReasonCode = tertiaryTransferReasonCode;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransferSubPurpose(String transferSubPurpose) {
        this.transferSubPurpose = transferSubPurpose;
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

    private String fxDetails;

    public void setFxDetails(String fxDetails) {
        this.fxDetails = fxDetails;
    }

    public String getFxDetails() {
        return fxDetails;
    }

    private String purposeCode;

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    private String transactionType;

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
