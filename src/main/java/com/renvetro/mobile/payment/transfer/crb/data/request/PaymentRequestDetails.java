/*
 * Builds the JSON body of a payment request. Callers set the source account, payee, amount,
 * currency, schedule, purpose and address details through setters, and Gson writes every @Expose
 * field under its serialized name. The four constructor arguments go straight to ApiRequest. Only
 * the clearing code, amount and currency code have getters; the rest are write-only here and reach
 * the wire through reflection. Primitive fields are always emitted, so an unset double goes out as
 * 0.0 and an unset boolean as false.
 */
package com.renvetro.mobile.payment.transfer.crb.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestDetails extends ApiRequest {

    /**
     * Passes all four arguments to ApiRequest unchanged and sets none of the payment fields. Those
     * start as null, 0.0 or false until a setter runs.
     */
    public PaymentRequestDetails(String controlFlowId, String flowId, String jwt, Object jwe) {
        super(controlFlowId, flowId, jwt, jwe);
    }

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;

    @Expose
    @SerializedName("payeeId")
    private String payeeId;

    /**
     * Primitive double, so it always appears in the body. For example, if setTransactionAmount is
     * never called, the body sends 0.0 rather than leaving the key out.
     */
    @Expose
    @SerializedName("transactionAmount")
    private double transactionAmount;

    @Expose
    @SerializedName("transactionCurrencyCode")
    private String transactionCurrencyCode;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;

    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    @Expose
    @SerializedName("transferPurpose")
    private String  transferPurpose;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    /**
     * Boxed Boolean, unlike the other flags, so it can stay null. Under Gson's default of not
     * writing nulls, an unset value leaves the key out instead of sending false.
     */
    @Expose
    @SerializedName("transactionLimitOverriddenFlag")
    private Boolean  transactionLimitOverriddenFlag;

    @Expose
    @SerializedName("clearingSystemCode")
    private String clearingSystemCode;

    @Expose
    @SerializedName("standingInstruction")
    private StandingInstruction standingInstruction;

    @Expose
    @SerializedName("futureDatedTransaction")
    private FutureDatedTransaction futureDatedTransaction;

    /**
     * Both address fields use types nested in InternalPayeeDomesticPayeeAccountDetailsResponse.
     * The hybridAddressFlag further down is a separate boolean, and setting hybridAddress does not
     * change it.
     */
    @Expose
    @SerializedName("payeeAddress")
    private InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeAddress payeeAddress;

    @Expose
    @SerializedName("hybridAddress")
    private InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress hybridAddress;

    @SerializedName("beneficiaryResidencyStatus")
    private String beneficiaryResidencyStatus;

    @Expose
    @SerializedName("chargeBearer")
    private String chargeBearer;

    @Expose
    @SerializedName("payeeUpdateFlag")
    private boolean payeeUpdateFlag;

    @Expose
    @SerializedName("worldlinkSpecificDetails")
    private AdhocPaymentRequest.BeneficiaryDetails mWorldlinkSpecificDetails;

    @Expose
    @SerializedName("transferSubPurpose")
    private String transferSubPurpose;

    @Expose
    @SerializedName("hybridAddressFlag")
    private boolean hybridAddressFlag;

    @Expose
    @SerializedName("fxDealReferenceNumber")
    private String fxDealReferenceNumber;

    @Expose
    @SerializedName("anticipatoryPaymentFlag")
    private boolean anticipatoryPaymentFlag;

    public String getClearingSystemCode() {
        return clearingSystemCode;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setAnticipatoryPaymentFlag(boolean anticipatoryPaymentFlag) {
        this.anticipatoryPaymentFlag = anticipatoryPaymentFlag;
    }

    public void setBeneficiaryResidencyStatus(String beneficiaryResidencyStatus) {
        this.beneficiaryResidencyStatus = beneficiaryResidencyStatus;
    }

    public void setClearingSystemCode(String clearingSystemCode) {
        this.clearingSystemCode = clearingSystemCode;
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setFxDealReferenceNumber(String fxDealReferenceNumber) {
        this.fxDealReferenceNumber = fxDealReferenceNumber;
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public void setHybridAddress(InternalPayeeDomesticPayeeAccountDetailsResponse.HybridAddress hybridAddress) {
        this.hybridAddress = hybridAddress;
    }

    public void setHybridAddressFlag(boolean hybridAddressFlag) {
        this.hybridAddressFlag = hybridAddressFlag;
    }

    public void setPayeeAddress(InternalPayeeDomesticPayeeAccountDetailsResponse.PayeeAddress payeeAddress) {
        this.payeeAddress = payeeAddress;
    }

    public void setPayeeUpdateFlag(boolean payeeUpdateFlag) {
        this.payeeUpdateFlag = payeeUpdateFlag;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    /**
     * Overwrites any earlier amount. No range or sign check is done here, so a zero or negative
     * value is sent exactly as given.
     */
    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    /**
     * Accepts null, which puts the flag back to being left out of the body under Gson's default
     * null handling.
     */
    public void setTransactionLimitOverriddenFlag(Boolean transactionLimitOverriddenFlag) {
        this.transactionLimitOverriddenFlag = transactionLimitOverriddenFlag;
    }

    public void setTransferSubPurpose(String transferSubPurpose) {
        this.transferSubPurpose = transferSubPurpose;
    }

    public void setWorldlinkSpecificDetails(AdhocPaymentRequest.BeneficiaryDetails mWorldlinkSpecificDetails) {
        this.mWorldlinkSpecificDetails = mWorldlinkSpecificDetails;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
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

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }
}
